/*
 * A small working replacement for the RxVolley network library, which no registry here serves.
 */
package com.kymjs.rxvolley.client;

/**
 * The body of a request: JSON text.
 */
public class HttpParams {
    private String jsonParams = "";

    public void putJsonParams(String json) {
        jsonParams = json;
    }

    public String getJsonParams() {
        return jsonParams;
    }
}
