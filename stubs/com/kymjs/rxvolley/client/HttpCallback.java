/*
 * A small working replacement for the RxVolley network library, which no registry here serves.
 */
package com.kymjs.rxvolley.client;

/**
 * Told of a request's reply body, or of its failure: the HTTP status, or -1 where no reply came.
 */
public abstract class HttpCallback {
    public void onSuccess(String t) {
    }

    public void onFailure(int errorNo, String strMsg) {
    }
}
