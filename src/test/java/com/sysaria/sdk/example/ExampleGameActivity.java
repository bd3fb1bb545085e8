/*
 * Example Activity that forwards every lifecycle callback to the SZSDK singleton. In onCreate it
 * asks SZSDKHelper to start the plugin for channel "WUQIK" and logs in once init reports 10000.
 * Each callback tells the SDK after super, except onDestroy, which tells it first.
 */
package com.sysaria.sdk.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.internal.SZSDKHelper;

/**
 * The game's Activity: hands its lifecycle to SZSDK, starts the channel plugin and logs in.
 */
public class ExampleGameActivity extends Activity {
    private static final String TAG = "ExampleGame";
    /**
     * One callback reused for every login; it only logs the code and data.
     */
    private final IPluginCallback loginCallback = new IPluginCallback() {
        @Override
        public void onFinished(int code, String data) {
            Log.i(TAG, "login result " + code + " " + data);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs inline because onCreate is on the main thread, so the SDK sees onCreate before any
        // init result arrives.
        SZSDK.getInstance().onCreate(this);
        SZSDKHelper.initPlugin(this, new IPluginCallback() {
            @Override
            public void onFinished(int code, String data) {
                Log.i(TAG, "init result " + code + " " + data);
                // Only success starts login; any other init code is just logged.
                if (10000 == code) {
                    // ExampleGameActivity.this is needed because plain this here is the anonymous
                    // callback.
                    SZSDK.getInstance().login(ExampleGameActivity.this, loginCallback);
                }
            }
        }, "WUQIK");
    }

    @Override
    protected void onStart() {
        super.onStart();
        SZSDK.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SZSDK.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SZSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SZSDK.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SZSDK.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy, so the SDK hears it before the Activity's own teardown
        // runs.
        SZSDK.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SZSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super, so plugins that started activities receive their results.
        SZSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SZSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SZSDK.getInstance().onConfigurationChanged(newConfig);
    }
}
