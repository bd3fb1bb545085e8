/*
 * Singleton owning the one SZSDKConfig and SZSDKBaseInfo, which setSZSDKBaseInfo fills from an
 * already parsed config object. Each call replaces the default dispatcher name and both name
 * lists; the plugin instances are left as they are.
 */
package com.sysaria.sdk.internal;

import android.content.Context;

import com.sysaria.sdk.config.SZSDKBaseInfo;
import com.sysaria.sdk.config.SZSDKConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the SDK config read from SysaRiaSDKConfig.txt:
 * {"sdkDefault": "…", "pluginNames": […], "pluginClassNames": […]}.
 */
public class SZBaseConfigHelper {
    private static final SZBaseConfigHelper INSTANCE = new SZBaseConfigHelper();
    private final SZSDKConfig sdkConfig = new SZSDKConfig();
    private final SZSDKBaseInfo baseInfo = new SZSDKBaseInfo();

    public static SZBaseConfigHelper getInstance() {
        return INSTANCE;
    }

    public SZSDKConfig getSdkConfig() {
        return sdkConfig;
    }

    public SZSDKBaseInfo getBaseInfo() {
        return baseInfo;
    }

    /**
     * A missing key leaves its value empty.
     */
    public void setSZSDKBaseInfo(Context context, JSONObject config) {
        baseInfo.setSdkDefault(config.optString("sdkDefault"));
        sdkConfig.setPluginNameList(toList(config.optJSONArray("pluginNames")));
        sdkConfig.setPluginClassNameList(toList(config.optJSONArray("pluginClassNames")));
    }

    private static List<String> toList(JSONArray array) {
        List<String> list = new ArrayList<String>();
        // A missing or non-array key yields an empty list, not null; a non-string entry becomes
        // its text, e.g. the number 3 becomes "3".
        for (int i = 0; null != array && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
