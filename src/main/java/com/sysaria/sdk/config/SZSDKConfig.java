/*
 * Holds the plugin names and class names that SZBaseConfigHelper reads from the config, and the
 * plugin instances given to setPluginList. The setters keep the caller's list itself rather than a
 * copy.
 */
package com.sysaria.sdk.config;

import com.sysaria.sdk.base.IAnalyticPlugin;
import com.sysaria.sdk.base.IPayPlugin;
import com.sysaria.sdk.base.IPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * The plugins named in the SDK config, and the instances made of them.
 */
public class SZSDKConfig {
    private List<String> pluginNameList;
    private List<String> pluginClassNameList;
    private List<IPlugin> pluginList;

    public List<String> getPluginNameList() {
        return pluginNameList;
    }

    public void setPluginNameList(List<String> pluginNameList) {
        this.pluginNameList = pluginNameList;
    }

    public List<String> getPluginClassNameList() {
        return pluginClassNameList;
    }

    public void setPluginClassNameList(List<String> pluginClassNameList) {
        this.pluginClassNameList = pluginClassNameList;
    }

    public List<IPlugin> getPluginList() {
        return pluginList;
    }

    public void setPluginList(List<IPlugin> pluginList) {
        this.pluginList = pluginList;
    }

    public List<IPlugin> getPayPluginList() {
        return getPluginList(IPayPlugin.class);
    }

    public List<IPlugin> getAnalyticPluginList() {
        return getPluginList(IAnalyticPlugin.class);
    }

    /**
     * Keeps the instances' order and returns a new list on each call. With no instances yet it
     * returns an empty list, and a plugin implementing both interfaces appears in both filtered
     * lists.
     */
    private List<IPlugin> getPluginList(Class<?> type) {
        List<IPlugin> list = new ArrayList<IPlugin>();
        if (null != pluginList) {
            for (IPlugin plugin : pluginList) {
                if (type.isInstance(plugin)) {
                    list.add(plugin);
                }
            }
        }
        return list;
    }
}
