/*
 * Stand-in for the channel's sign-in and billing SDK (not to be had here).
 */
package com.game.sdk.http;

import android.content.Context;
import android.util.Log;

import com.game.sdk.util.JsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.kymjs.rxvolley.client.HttpCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Decodes the server's reply {"code", "msg", "data"}: code 200 reaches onDataSuccess with data read
 * into T, anything else onFailure.
 */
public abstract class HttpCallbackDecode<T> extends HttpCallback {
    private static final String TAG = "HttpCallbackDecode";
    private final Context context;
    private final String authkey;
    private boolean showTs = true;
    private boolean loadingCancel = true;
    private boolean showLoading = true;

    public HttpCallbackDecode(Context context, String authkey) {
        this.context = context;
        this.authkey = authkey;
    }

    private static class Reply {
        int code;
        String msg;
        JsonElement data;
    }

    public abstract void onDataSuccess(T data);

    @Override
    public void onSuccess(String t) {
        Reply reply;
        try {
            reply = JsonUtil.getGson().fromJson(t, Reply.class);
        } catch (JsonParseException e) {
            reply = null;
        }
        if (null == reply) {
            onFailure("-1", "bad reply " + t);
        } else if (200 != reply.code) {
            onFailure(String.valueOf(reply.code), reply.msg);
        } else {
            onDataSuccess(null == reply.data || reply.data.isJsonNull() ? null : (T) JsonUtil.getGson().fromJson(reply.data, dataType()));
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        onFailure(String.valueOf(errorNo), strMsg);
    }

    public void onFailure(String errorNo, String msg) {
        Log.e(TAG, "request failed " + errorNo + " " + msg);
    }

    private Type dataType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public void setShowTs(boolean showTs) {
        this.showTs = showTs;
    }

    public void setLoadingCancel(boolean loadingCancel) {
        this.loadingCancel = loadingCancel;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
