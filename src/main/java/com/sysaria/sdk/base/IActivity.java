/*
 * Declares the Activity callbacks a plugin may implement. SZSDK names each one and lists the same
 * parameter types when it forwards the game's call, so a signature changed here must change there
 * too.
 */
package com.sysaria.sdk.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * Activity lifecycle events that SZSDK hands on to the plugins by name.
 */
public interface IActivity {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onResume(Activity activity);

    void onConfigurationChanged(Configuration newConfig);

    void onRestart(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);
}
