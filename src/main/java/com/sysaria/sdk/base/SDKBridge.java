package com.sysaria.sdk.base;

import com.sysaria.sdk.base.callback.IPluginCallback;

/**
 * Tells the game of a logout that the channel started with no logout() request behind it. With no
 * callback set, nothing is reported.
 */
public class SDKBridge {
    private static IPluginCallback logoutCallback;

    public static void setLogoutCallback(IPluginCallback callback) {
        logoutCallback = callback;
    }

    public static void callSDKLogoutSuccess() {
        // Success carries no data, only code 10000.
        report(10000, null);
    }

    public static void callSDKLogoutFailed(int code, String msg) {
        report(code, msg);
    }

    private static void report(int code, String msg) {
        // Read once, so a setLogoutCallback(null) from another thread between check and call
        // cannot null it.
        IPluginCallback callback = logoutCallback;
        if (null != callback) {
            callback.onFinished(code, msg);
        }
    }
}
