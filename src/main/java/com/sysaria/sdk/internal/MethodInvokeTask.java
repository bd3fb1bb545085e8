/*
 * Runs one named method call, first through a dispatcher built from the configured default SDK
 * name, then by reflection on each plugin in the configured plugin list in list order. When no
 * plugin list is configured, only the dispatcher call happens.
 */
package com.sysaria.sdk.internal;

import com.sysaria.sdk.base.IPlugin;

import java.util.List;

final class MethodInvokeTask implements Runnable {
    MethodInvokeTask(String name, Class[] param, Object[] args) {
        methodName = name;
        parameterTypes = param;
        this.args = args;
    }

    final String methodName;
    final Class[] parameterTypes;
    final Object[] args;

    @Override
    public void run() {
        String defDispatcher = SZBaseConfigHelper.getInstance().getBaseInfo().getSdkDefault();
        ThirdSdkDispatcher dispatcher = new ThirdSdkDispatcher(defDispatcher);
        dispatcher.invoke(methodName, parameterTypes, args);

        List<IPlugin> pluginList = SZBaseConfigHelper.getInstance().getSdkConfig().getPluginList();
        if (null == pluginList) {
            return;
        }
        int size = pluginList.size();
        for (int i = 0; i < size; i++) {
            ThirdSdkReflect.invokeMethod(pluginList.get(i), methodName, parameterTypes, args);
        }
    }
}
