/*
 * Stand-in for the channel's sign-in and billing SDK (not to be had here).
 */
package com.game.sdk.http;

public class ApiUrls {
    /**
     * Under the channel server's base URL, from the system property huosdk.api.url.
     */
    public static String getHeartbeatUrl() {
        return System.getProperty("huosdk.api.url", "http://localhost:8080") + "/api/heartbeat";
    }
}
