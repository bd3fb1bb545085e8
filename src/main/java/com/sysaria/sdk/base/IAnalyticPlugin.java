/*
 * A plugin recording named events; SZSDKConfig.getAnalyticPluginList selects these.
 */
package com.sysaria.sdk.base;

import java.util.Map;

public interface IAnalyticPlugin extends IPlugin {
    void trackEvent(String event, Map<String, Object> props);
}
