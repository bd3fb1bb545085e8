/*
 * Singleton the game calls. Each public method packs a method name, a Class array and the
 * arguments, and hands them to the one InternalManager, which runs them on the main thread. Login
 * is handled differently: it goes through InternalManager.login, so a successful login also
 * reaches the user callback, and it carries the role stored by the last updateRoleInfo.
 */
package com.sysaria.sdk.external;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.base.model.SZRoleInfo;
import com.sysaria.sdk.internal.InternalManager;

/**
 * The game's entry for the plugin calls; each is handed to the plugins by name.
 */
public class SZSDK {
    private static final SZSDK INSTANCE = new SZSDK();
    private final InternalManager internalManager = new InternalManager();
    /**
     * Read by login, so a login before any updateRoleInfo passes a null role.
     */
    private SZRoleInfo roleInfo;

    public static SZSDK getInstance() {
        return INSTANCE;
    }

    public InternalManager getInternalManager() {
        return internalManager;
    }

    /**
     * The last role given to updateRoleInfo, or null.
     */
    public SZRoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void login(Activity activity, IPluginCallback callback) {
        internalManager.login(activity, callback, roleInfo);
    }

    public void logout(Activity activity, IPluginCallback callback) {
        invoke("logout", new Class[]{Activity.class, IPluginCallback.class}, activity, callback);
    }

    public void exit(Activity activity, IPluginCallback callback) {
        invoke("exit", new Class[]{Activity.class, IPluginCallback.class}, activity, callback);
    }

    public void pay(Activity activity, SZOrderInfo order, IPluginCallback callback) {
        // Arguments go in the order activity, callback, order to match IPayPlugin.pay, not in this
        // method's own parameter order.
        invoke("pay", new Class[]{Activity.class, IPluginCallback.class, SZOrderInfo.class}, activity, callback, order);
    }

    public void updateRoleInfo(Boolean fullRoleUpdate, SZRoleInfo roleInfo, IPluginCallback callback) {
        // Stored before dispatch, so a login called right afterwards carries this role even if the
        // update itself is posted to run later.
        this.roleInfo = roleInfo;
        // The Class array names Boolean.class, so a lookup by exact parameter types, as
        // ThirdSdkReflect does, needs a method that takes the boxed Boolean.
        invoke("updateRoleInfo", new Class[]{Boolean.class, SZRoleInfo.class, IPluginCallback.class}, fullRoleUpdate, roleInfo, callback);
    }

    public void onCreate(Activity activity) {
        invoke("onCreate", new Class[]{Activity.class}, activity);
    }

    public void onStart(Activity activity) {
        invoke("onStart", new Class[]{Activity.class}, activity);
    }

    public void onNewIntent(Intent intent) {
        invoke("onNewIntent", new Class[]{Intent.class}, intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The ints box to Integer in the varargs array while the types stay int.class; reflection
        // unboxes them again on the call.
        invoke("onActivityResult", new Class[]{int.class, int.class, Intent.class}, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        invoke("onRequestPermissionsResult", new Class[]{int.class, String[].class, int[].class}, requestCode, permissions, grantResults);
    }

    public void onResume(Activity activity) {
        invoke("onResume", new Class[]{Activity.class}, activity);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        invoke("onConfigurationChanged", new Class[]{Configuration.class}, newConfig);
    }

    public void onRestart(Activity activity) {
        invoke("onRestart", new Class[]{Activity.class}, activity);
    }

    public void onPause(Activity activity) {
        invoke("onPause", new Class[]{Activity.class}, activity);
    }

    public void onStop(Activity activity) {
        invoke("onStop", new Class[]{Activity.class}, activity);
    }

    public void onDestroy(Activity activity) {
        invoke("onDestroy", new Class[]{Activity.class}, activity);
    }

    /**
     * Varargs builds the Object[] that InternalManager.invoke takes, with one element per
     * argument.
     */
    private void invoke(String methodName, Class[] parameterTypes, Object... args) {
        internalManager.invoke(methodName, parameterTypes, args);
    }
}
