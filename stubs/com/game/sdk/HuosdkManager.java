/*
 * Stand-in for the channel's sign-in and billing SDK (not to be had here). It holds at most one
 * signed-in account, and its billing answers unpaid unless a test's own call sets it paid.
 */
package com.game.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.SubmitRoleInfoCallBack;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.game.sdk.listener.OnPaymentListener;
import com.game.sdk.state.SdkState;

public class HuosdkManager {
    private static final HuosdkManager INSTANCE = new HuosdkManager();
    private OnLoginListener loginListener;
    private OnLogoutListener logoutListener;
    private LogincallBack account;
    private boolean showLoginFlag;
    private RoleInfo roleInfo;
    private CustomPayParam payParam;
    private boolean paid;
    private boolean floatViewShown;

    public static HuosdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reports initSuccess from the main looper, after the caller has registered its listeners.
     */
    public void initSdk(Context context, final OnInitSdkListener listener) {
        SdkState.setReady(true);
        context.startService(new Intent(context, HuosdkHeartService.class));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.initSuccess("init success", null);
            }
        });
    }

    public void addLoginListener(OnLoginListener listener) {
        loginListener = listener;
    }

    public void addLogoutListener(OnLogoutListener listener) {
        logoutListener = listener;
    }

    /**
     * A user signing in at the channel's login view.
     */
    public void signIn(String memId, String userToken) {
        account = new LogincallBack();
        account.mem_id = memId;
        account.user_token = userToken;
    }

    public void showLogin(boolean flag) {
        showLoginFlag = flag;
        if (null != account) {
            loginListener.loginSuccess(account);
        } else {
            loginListener.loginError(new LoginErrorMsg(-1, "no account signed in"));
        }
    }

    /**
     * The logout that the channel's float view offers (type 2).
     */
    public void logoutFromFloatView() {
        account = null;
        logoutListener.logoutSuccess(2, "200", "float view logout");
    }

    public void logout() {
        account = null;
        logoutListener.logoutSuccess(1, "200", "logout");
    }

    public void setRoleInfo(RoleInfo roleInfo, SubmitRoleInfoCallBack callBack) {
        this.roleInfo = roleInfo;
        callBack.submitSuccess();
    }

    public void showPay(CustomPayParam payParam, OnPaymentListener listener) {
        this.payParam = payParam;
        if (paid) {
            listener.paymentSuccess(new PaymentCallbackInfo());
        } else {
            listener.paymentError(new PaymentErrorMsg(-1, "unpaid"));
        }
    }

    /**
     * For a test's own call only: makes the next payments succeed.
     */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void showFloatView() {
        floatViewShown = true;
    }

    public void recycle() {
        floatViewShown = false;
    }

    public boolean getShowLoginFlag() {
        return showLoginFlag;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public CustomPayParam getPayParam() {
        return payParam;
    }

    public boolean isFloatViewShown() {
        return floatViewShown;
    }
}
