/*
 * Declares the Application callbacks a plugin may implement, each receiving the Application;
 * onAppAttachBaseContext also gets the base Context, and onAppTrimMemory gets the level passed to
 * Application.onTrimMemory.
 */
package com.sysaria.sdk.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Application lifecycle events that SZSDKHelper hands on to the plugins.
 */
public interface IApplication {
    void onAppCreate(Application application);

    void onAppAttachBaseContext(Context base, Application application);

    void onAppTerminate(Application application);

    void onAppLowMemory(Application application);

    void onAppTrimMemory(Application application, int level);

    void onAppConfigurationChanged(Application application, Configuration newConfig);
}
