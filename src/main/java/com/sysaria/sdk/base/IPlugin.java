package com.sysaria.sdk.base;

import android.app.Activity;

import com.sysaria.sdk.base.callback.IPluginCallback;

/**
 * A channel plugin named in the SDK config; SZSDKHelper.initPlugin calls init.
 */
public interface IPlugin {
    /**
     * Report 10000 through callback on success and 10001 on failure.
     */
    void init(Activity activity, IPluginCallback callback);
}
