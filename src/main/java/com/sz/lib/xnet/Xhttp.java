package com.sz.lib.xnet;

import android.app.Application;

/**
 * The SDK's network settings: the application and the debug flag that SZSDKHelper.appOnCreate
 * hands in.
 */
public class Xhttp {
    public static class Ext {
        private static Application application;
        /**
         * False until setDebug; init and setDebug are separate and either may come first.
         */
        private static boolean debug;

        public static void init(Application app) {
            application = app;
        }

        public static void setDebug(boolean isDebug) {
            debug = isDebug;
        }
    }
}
