/*
 * Plain stand-in for the device-identifier (OAID) SDK, which no registry here serves.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
