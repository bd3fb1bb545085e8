/*
 * Stand-in for the channel's sign-in and billing SDK (not to be had here).
 */
package com.game.sdk.http;

import com.kymjs.rxvolley.client.HttpParams;

import java.util.UUID;

/**
 * The params of one request to the channel server: its JSON, and the key that its reply is read
 * with.
 */
public class HttpParamsBuild {
    private final HttpParams httpParams = new HttpParams();
    private final String authkey = UUID.randomUUID().toString();

    public HttpParamsBuild(String json) {
        httpParams.putJsonParams(json);
    }

    public HttpParams getHttpParams() {
        return httpParams;
    }

    public String getAuthkey() {
        return authkey;
    }
}
