/*
 * Writes Android error and info logs under the tag SGameLog, unless the two-argument e gives one.
 */
package com.sysaria.sdk.base;

import android.util.Log;

public class SGameLog {
    private static final String TAG = "SGameLog";

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
