/*
 * Example Application that forwards each of its lifecycle callbacks to SZSDKHelper's static hooks,
 * after super except in onTerminate, where the SDK hears first.
 */
package com.sysaria.sdk.example;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.sysaria.sdk.internal.SZSDKHelper;

/**
 * The game's Application: hands its lifecycle to the SDK.
 */
public class ExampleGameApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the SDK receives the base context before
        // appOnCreate.
        SZSDKHelper.appAttachBaseContext(base, this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SZSDKHelper.appOnCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SZSDKHelper.appOnConfigurationChanged(this, newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        SZSDKHelper.appOnLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        SZSDKHelper.appOnTrimMemory(this, level);
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, so on a device this hook does not
        // run.
        SZSDKHelper.appOnTerminate(this);
        super.onTerminate();
    }
}
