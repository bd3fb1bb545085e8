/*
 * Robolectric tests that drive the SZSDK singleton, with the WUQIK plugin, against the channel
 * manager stub, checking the code and data each call hands its IPluginCallback (10000 on success
 * and 10001 on failure in these tests). Each test first inits the plugin the way a game does, then
 * checks what reached the channel: account, role, pay params, float view. It also checks the exit
 * dialog and the order of lifecycle dispatch. Settings changed on shared objects (paid flag,
 * logout callback, default dispatcher, plugin list) are undone in finally blocks so later tests
 * start from the same state.
 */
package com.sysaria.sdk.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import com.game.sdk.HuosdkManager;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.util.JsonUtil;
import com.google.gson.JsonObject;
import com.sysaria.sdk.base.IActivity;
import com.sysaria.sdk.base.IPlugin;
import com.sysaria.sdk.base.SDKBridge;
import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.base.model.SZRoleInfo;
import com.sysaria.sdk.config.SZSDKBaseInfo;
import com.sysaria.sdk.internal.SZBaseConfigHelper;
import com.sysaria.sdk.internal.SZSDKHelper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SZSDKTest {
    /**
     * Both come from getInstance, so the SDK and the test look at the same channel object, and its
     * recorded role, pay params and flags are what the SDK sent.
     */
    private final SZSDK sdk = SZSDK.getInstance();
    private final HuosdkManager channel = HuosdkManager.getInstance();
    private Activity activity;

    /**
     * Keeps the last code and data it was given. The code is an Integer so that an unfired
     * callback stays null and fails the assertEquals against Integer.valueOf.
     */
    static class Result implements IPluginCallback {
        Integer code;
        String data;

        @Override
        public void onFinished(int code, String data) {
            this.code = code;
            this.data = data;
        }
    }

    /** Records whether the plugin had been called when the default dispatcher was. */
    public static class FirstDispatcher {
        /**
         * The SDK makes its own instance from the class name the test sets, so results come back
         * through static fields the test can read.
         */
        static int calls;
        static boolean pluginCalledFirst;

        public void onResume(Activity activity) {
            calls++;
            // True only if the WUQIK plugin had already logged its onResume line when this runs,
            // so the test relies on nothing earlier in the same test having logged it.
            pluginCalledFirst = logged("wuqik onResume()");
        }
    }

    /**
     * Exact match against every message ShadowLog has captured, of any tag or level.
     */
    private static boolean logged(String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (msg.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }

    @Before
    public void initPluginAsTheGameDoes() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SZSDKHelper.initPlugin(activity, new Result(), "WUQIK");
        // The channel stub posts initSuccess to the main looper, so without idling it the init
        // callback would not have run when a test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The callback is filled before this returns because the stub's showLogin calls its listener
     * directly.
     */
    private Result login() {
        Result result = new Result();
        sdk.login(activity, result);
        return result;
    }

    @Test
    public void loginReportsTheChannelAccountAndShowsTheFloatView() throws Exception {
        // Clears the float view flag so the later check proves that this login showed it.
        channel.recycle();
        // With an account held, the stub's showLogin answers loginSuccess; after logout it holds
        // none and answers loginError, which arrives as 10001 with no float view.
        channel.signIn("u-1", "t-1");
        Result result = login();
        assertEquals(Integer.valueOf(10000), result.code);
        JSONObject user = new JSONObject(result.data);
        assertEquals("u-1", user.getString("uid"));
        assertEquals("t-1", user.getString("token"));
        // The login asked the channel's login view with flag true, since no channel logout came
        // before it.
        assertTrue(channel.getShowLoginFlag());
        assertTrue(channel.isFloatViewShown());

        channel.recycle();
        channel.logout();
        assertEquals(Integer.valueOf(10001), login().code);
        assertFalse(channel.isFloatViewShown());
    }

    @Test
    public void logoutReportsSuccess() {
        Result result = new Result();
        // No account is signed in here, yet logout still reports success.
        sdk.logout(activity, result);
        assertEquals(Integer.valueOf(10000), result.code);
    }

    @Test
    public void theChannelsOwnLogoutReachesTheGameAndQuietsTheNextLogin() {
        Result bridge = new Result();
        SDKBridge.setLogoutCallback(bridge);
        try {
            channel.signIn("u-2", "t-2");
            // The stub reports this as logout type 2, which the SDK passes to the bridge callback
            // as 10000.
            channel.logoutFromFloatView();
            assertEquals(Integer.valueOf(10000), bridge.code);
        } finally {
            // Cleared so that no later test's channel logout reaches this Result.
            SDKBridge.setLogoutCallback(null);
        }
        channel.signIn("u-2", "t-2");
        assertEquals(Integer.valueOf(10000), login().code);
        assertFalse(channel.getShowLoginFlag());
        login();
        assertTrue(channel.getShowLoginFlag());
    }

    @Test
    public void updateRoleInfoKeepsTheRoleAndSendsTheMappedRoleType() {
        SZRoleInfo role = new SZRoleInfo();
        role.setRoleLevel("high");
        // Pairs of game type and expected channel role_type: type 1 is sent as 2, 2 as 1, 3 as 3
        // and 6 as 5.
        int[][] types = {{1, 2}, {2, 1}, {3, 3}, {6, 5}};
        for (int[] type : types) {
            role.setType(type[0]);
            sdk.updateRoleInfo(true, role, new Result());
            // Gson writes the stub's fields under their own names, so role_type and server_id here
            // are the RoleInfo field names.
            JsonObject sent = JsonUtil.getGson().toJsonTree(channel.getRoleInfo()).getAsJsonObject();
            assertEquals(type[1], sent.get("role_type").getAsInt());
            // No server id was set on the role, and it goes to the channel as an empty string.
            assertEquals("", sent.get("server_id").getAsString());
            // A role level that is not a number ("high") is sent as 0.
            assertEquals(0, sent.get("role_level").getAsInt());
        }
        // The SDK keeps the object it was given, not a new one.
        assertSame(role, sdk.getRoleInfo());

        RoleInfo lastSent = channel.getRoleInfo();
        role.setType(4);
        sdk.updateRoleInfo(true, role, new Result());
        // Type 4 has no mapping, so no new RoleInfo reaches the channel and it still holds the
        // last one sent.
        assertSame(lastSent, channel.getRoleInfo());
    }

    @Test
    public void payHandsTheChannelTheOrderAndTheKeptRole() {
        SZRoleInfo role = new SZRoleInfo();
        role.setType(2);
        role.setRoleServerId(7);
        role.setRoleId("r-1");
        role.setRoleName("kept");
        sdk.updateRoleInfo(true, role, new Result());

        SZOrderInfo order = new SZOrderInfo();
        order.setItemName("ab");
        order.setItemPrice("6");
        // order_id, coin_name and coin_rate become cp_order_id, currency_name and exchange_rate.
        order.setItemJson("{\"order_id\":\"cp-1\",\"coin_name\":\"gem\",\"coin_rate\":10}");
        order.setRoleName("ordered");
        Result unpaid = new Result();
        sdk.pay(activity, order, unpaid);
        // The stub is unpaid by default, so its paymentError arrives as 10001, yet the pay params
        // were still recorded for the checks below.
        assertEquals(Integer.valueOf(10001), unpaid.code);

        JsonObject param = JsonUtil.getGson().toJsonTree(channel.getPayParam()).getAsJsonObject();
        assertEquals("cp-1", param.get("cp_order_id").getAsString());
        assertEquals("gem", param.get("currency_name").getAsString());
        assertEquals(10, param.get("exchange_rate").getAsInt());
        // Built from the price read as a float and the coin rate: "6" gives 6.0 and rate 10 gives
        // "goods6.0_10". The item name does not appear.
        assertEquals("goods6.0_10", param.get("product_id").getAsString());
        JsonObject sentRole = param.getAsJsonObject("roleinfo");
        assertEquals("r-1", sentRole.get("role_id").getAsString());
        assertEquals("7", sentRole.get("server_id").getAsString());
        // Role id and server id come from the kept role, with server 7 sent as "7". The name comes
        // from the order, not the kept "kept".
        assertEquals("ordered", sentRole.get("role_name").getAsString());
        // Role type 2 is sent with a payment as 5, though updateRoleInfo sends the same type as 1.
        assertEquals(5, sentRole.get("role_type").getAsInt());

        channel.setPaid(true);
        try {
            Result paid = new Result();
            sdk.pay(activity, order, paid);
            assertEquals(Integer.valueOf(10000), paid.code);

            // With no game order id to match the payment to, the order fails before the channel.
            for (String itemJson : new String[] {"{\"coin_name\":\"gem\"}", null}) {
                order.setItemJson(itemJson);
                Result noOrderId = new Result();
                sdk.pay(activity, order, noOrderId);
                assertEquals(Integer.valueOf(10001), noOrderId.code);
            }
        } finally {
            channel.setPaid(false);
        }
    }

    @Test
    public void exitAsksFirstAndCancelKeepsTheGame() {
        // Exit does not finish the activity at once but shows a confirm dialog.
        sdk.exit(activity, new Result());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定退出游戏？", ((ShadowAlertDialog) shadowOf(dialog)).getMessage().toString());
        // Not cancelable, so the back key cannot dismiss it; only a button can.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The dismiss is run on the main looper, which must be idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The neutral button is the cancel choice: the dialog closes and the activity keeps
        // running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void activityCallsReachThePluginsByName() {
        final List<String> calls = new ArrayList<String>();
        // The live list from the config, so a plugin added here is one the SDK dispatches to. The
        // finally removes it again so other tests see only WUQIK.
        List<IPlugin> plugins = SZBaseConfigHelper.getInstance().getSdkConfig().getPluginList();
        plugins.add((IPlugin) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IPlugin.class, IActivity.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
        try {
            // Shown first so that the check at the end proves onDestroy cleared it.
            channel.showFloatView();
            sdk.onCreate(activity);
            sdk.onStart(activity);
            sdk.onNewIntent(new Intent());
            sdk.onActivityResult(1, 2, null);
            sdk.onRequestPermissionsResult(3, new String[0], new int[0]);
            sdk.onResume(activity);
            sdk.onConfigurationChanged(new Configuration());
            sdk.onRestart(activity);
            sdk.onPause(activity);
            sdk.onStop(activity);
            sdk.onDestroy(activity);
        } finally {
            plugins.remove(plugins.size() - 1);
        }
        // Each activity call was forwarded once, under its own name and in the order it was made.
        assertEquals(Arrays.asList("onCreate", "onStart", "onNewIntent", "onActivityResult", "onRequestPermissionsResult",
                "onResume", "onConfigurationChanged", "onRestart", "onPause", "onStop", "onDestroy"), calls);
        assertTrue(logged("wuqik onDestroy()"));
        // Only the stub's recycle clears this flag, so onDestroy led to the channel's recycle.
        assertFalse(channel.isFloatViewShown());
    }

    @Test
    public void theDefaultDispatcherIsCalledBeforeThePlugins() {
        SZSDKBaseInfo baseInfo = SZBaseConfigHelper.getInstance().getBaseInfo();
        FirstDispatcher.calls = 0;
        // Naming a class here makes the SDK create it and call it before the plugins.
        baseInfo.setSdkDefault(FirstDispatcher.class.getName());
        try {
            sdk.onResume(activity);
        } finally {
            baseInfo.setSdkDefault("");
        }
        assertEquals(1, FirstDispatcher.calls);
        // The plugin had not logged its onResume yet when the dispatcher ran, so the dispatcher
        // went first.
        assertFalse(FirstDispatcher.pluginCalledFirst);
        assertTrue(logged("wuqik onResume()"));

        sdk.onResume(activity);
        // With the setting back to empty, the dispatcher class is no longer called and the count
        // stays 1.
        assertEquals(1, FirstDispatcher.calls);
    }
}
