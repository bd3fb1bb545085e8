/*
 * Runs every SDK call on the main thread by wrapping its name, types and arguments in a
 * MethodInvokeTask. login wraps the game's callback so that a success first reports the uid and
 * token to the user callback.
 */
package com.sysaria.sdk.internal;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZRoleInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands each SDK call to the default dispatcher and the plugins by name, on the main thread.
 */
public class InternalManager {
    /**
     * While this is null, login skips parsing and only passes results on.
     */
    private IInternalUserCallback userCallback;

    public void setUserCallback(IInternalUserCallback userCallback) {
        this.userCallback = userCallback;
    }

    public void invoke(String methodName, Class[] parameterTypes, Object[] args) {
        MethodInvokeTask task = new MethodInvokeTask(methodName, parameterTypes, args);
        // On the main thread the task runs inline, so the call is done when invoke returns; from
        // any other thread it is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    /**
     * A login that reports 10000 with {"uid", "token"} reaches the user callback before the
     * game's callback.
     */
    public void login(Activity activity, final IPluginCallback callback, SZRoleInfo roleInfo) {
        IPluginCallback loginCallback = new IPluginCallback() {
            @Override
            public void onFinished(int code, String data) {
                if (10000 == code && null != userCallback) {
                    try {
                        // data must be a JSON object with uid and token strings, e.g.
                        // {"uid":"10086","token":"token-10086"}; if either key is missing,
                        // getString throws.
                        JSONObject user = new JSONObject(data);
                        userCallback.result(new InternalUserInfo(user.getString("uid"), user.getString("token")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                callback.onFinished(code, data);
            }
        };
        invoke("login", new Class[]{Activity.class, IPluginCallback.class, SZRoleInfo.class},
                new Object[]{activity, loginCallback, roleInfo});
    }
}
