package com.sysaria.sdk.base.callback;

/**
 * The result of a plugin call: code 10000 is success, 10001 failure; data carries the result or a
 * message.
 */
public interface IPluginCallback {
    /**
     * data may be null, as SDKBridge reports success with none.
     */
    void onFinished(int code, String data);
}
