/*
 * Adapts the HuosdkManager channel SDK to the host framework's application, activity, login,
 * payment and analytics plugin interfaces. init sets up the channel SDK and registers its login
 * and logout listeners. The framework later calls login, logout, pay and updateRoleInfo, and most
 * of their results come back through those listeners into the IPluginCallback stored by the
 * matching call. Callbacks are kept in fields so asynchronous channel events reach the most recent
 * caller; 10000 is reported on success paths and 10001 on failure paths. Role and order data are
 * converted into the channel's RoleInfo and CustomPayParam objects, with defaults for empty
 * values.
 */
package com.sysaria.sdk.thirdplugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.game.sdk.HuosdkManager;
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
import com.sysaria.sdk.base.IActivity;
import com.sysaria.sdk.base.IAnalyticPlugin;
import com.sysaria.sdk.base.IApplication;
import com.sysaria.sdk.base.ILoginPlugin;
import com.sysaria.sdk.base.IPayPlugin;
import com.sysaria.sdk.base.SDKBridge;
import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.base.model.SZPayChannelInfo;
import com.sysaria.sdk.base.model.SZRoleInfo;
import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.internal.IInternalUserCallback;
import com.sysaria.sdk.internal.InternalManager;
import com.sysaria.sdk.internal.InternalUserInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WUQIKPlugin implements IApplication, IActivity,  ILoginPlugin, IPayPlugin, IAnalyticPlugin {
    private final String TAG = "WUQIKPlugin";
    private Activity mActivity;
    /**
     * Checked first by login: when set, the next login reports the stored qidianUid and
     * qidianUserToken again without opening the channel's login UI, and the flag is cleared.
     */
    private boolean isQidianSwitch;
    private SZPayChannelInfo payChannelInfo;
    /**
     * Each callback field holds the caller of the latest matching request. The listeners read
     * these fields when the channel answers, so a newer request replaces the receiver of an older
     * pending one.
     */
    private IPluginCallback initCallback;
    private IPluginCallback exitCallback;
    private IPluginCallback loginCallback;
    private IPluginCallback payCallback;
    private IPluginCallback logoutCallback;
    /**
     * Filled by the login listener and passed on by doLogin as the uid and token of the login
     * result.
     */
    private String qidianUid;
    private String qidianUserToken;
    /**
     * Set when the channel reports a logout of type 2. The next login then calls showLogin(false)
     * instead of showLogin(true) and clears the flag.
     */
    private boolean isQidianLogoutSwitch;
    /**
     * The application hooks only write log lines; the channel SDK is first touched in init.
     */
    @Override
    public void onAppCreate(Application application) {
        SGameLog.e(TAG, "wuqik application onCreate");
    }

    @Override
    public void onAppAttachBaseContext(Context base, Application application) {
        SGameLog.e(TAG, "wuqik application attachBaseContext");
    }

    @Override
    public void onAppTerminate(Application application) {
        SGameLog.e(TAG, "wuqik application onAppTerminate");
    }

    @Override
    public void onAppLowMemory(Application application) {

    }

    @Override
    public void onAppTrimMemory(Application application, int level) {

    }

    @Override
    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        SGameLog.e(TAG, "wuqik application onAppConfigurationChanged");
    }

    /**
     * Must run before login, logout or pay, because this is where the channel SDK is initialised
     * and its login and logout listeners are added. Without it, those calls never get an answer.
     * It also creates the SZPayChannelInfo that getPayChannelInfo returns.
     */
    @Override
    public void init(final Activity activity, IPluginCallback callback) {
        mActivity = activity;
        initCallback = callback;
        payChannelInfo = new SZPayChannelInfo();
        SGameLog.e(TAG, "wuqik init()");
        // The result goes through initCallback: 10000 with no data on success, or 10001 with the
        // channel's message on failure.
        HuosdkManager.getInstance().initSdk(activity, new OnInitSdkListener() {
            @Override
            public void initSuccess(String message, String data) {
                SGameLog.e(TAG, "wuqik init success " + data);
                if(initCallback != null) {
                    initCallback.onFinished(10000, null);
                }
            }

            @Override
            public void initError(String code, String msg) {
                SGameLog.e(TAG, "wuqik init failed code:" + code + ", msg:" + msg);
                if(initCallback != null) {
                    initCallback.onFinished(10001, msg);
                }
            }
        });

        // Added once here and used for every later login, whether it was started by login() or by
        // the channel itself.
        HuosdkManager.getInstance().addLoginListener(new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack loginBean) {
                // The uid and token are kept in fields so that a later login with isQidianSwitch
                // set can report them again.
                qidianUid = loginBean.mem_id;
                qidianUserToken = loginBean.user_token;
                SGameLog.e(TAG, "wuqik login success login");
                doLogin(activity, qidianUid, qidianUserToken);
            }

            @Override
            public void loginError(LoginErrorMsg msg) {
                SGameLog.e(TAG, "wuqik login failed " + msg.code + " " + msg.msg);
                SGameLog.e(TAG, "wuqik login failed login");
                // With no pending login call, the failure is forwarded through
                // SDKBridge.callSDKLogoutFailed instead.
                if(loginCallback != null) {
                    loginCallback.onFinished(10001, null);
                }else{
                    SDKBridge.callSDKLogoutFailed(10001, null);
                }
            }
        });

        HuosdkManager.getInstance().addLogoutListener(new OnLogoutListener() {
            @Override
            public void logoutSuccess(int type, String code, String msg) {
                SGameLog.e(TAG, "wuqik logout type=" + type + " code=" + code + " msg=" + msg);
                // A type 2 logout makes the next login open the channel UI with showLogin(false).
                if(type == 2){
                    isQidianLogoutSwitch = true;
                }
                // A logout started by logout() is answered on its callback, which is then cleared.
                // A later logout raised by the channel on its own therefore goes to
                // SDKBridge.callSDKLogoutSuccess.
                if(logoutCallback != null) {
                    logoutCallback.onFinished(10000, null);
                    logoutCallback = null;
                }else{
                    SDKBridge.callSDKLogoutSuccess();
                }
            }

            @Override
            public void logoutError(int type, String code, String msg) {
                Log.e(TAG, "wuqik logout failed type=" + type + " code=" + code + " msg=" + msg);
                // Failure is only reported to a pending logout() caller.
                if(logoutCallback != null) {
                    logoutCallback.onFinished(10001, null);
                }
            }
        });

        // Once the framework's own user login yields a result, the channel's floating view is
        // shown. If there is no InternalManager, this hook is not set.
        InternalManager internalManager = SZSDK.getInstance().getInternalManager();
        if(internalManager != null){
            internalManager.setUserCallback(new IInternalUserCallback() {
                @Override
                public void result(InternalUserInfo internalUserInfo) {
                    SGameLog.e(TAG, "wuqik login user success");
                    HuosdkManager.getInstance().showFloatView();
                }
            });
        }
    }

    /**
     * Shows a confirmation dialog rather than answering the callback. The dialog cannot be
     * cancelled by touch or Back; confirming ends the process, and cancelling just closes the
     * dialog.
     */
    @Override
    public void exit(Activity activity, final IPluginCallback callback) {
        exitCallback = callback;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("确定退出游戏？");
        builder.setCancelable(false);

        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true marks Back as handled, which keeps the dialog on screen.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Ends the process at once instead of finishing activities.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
        // The handler is empty because AlertDialog dismisses itself after any button click, so
        // this choice only closes the dialog.
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        builder.create().show();
    }


    @Override
    public void onCreate(Activity activity) {
        SGameLog.e(TAG, "wuqik onCreate()");
    }

    @Override
    public void onStart(Activity activity) {
        SGameLog.e(TAG, "wuqik onStart()");
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onResume(Activity activity) {
        SGameLog.e(TAG, "wuqik onResume()");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onRestart(Activity activity) {
        SGameLog.e(TAG, "wuqik onRestart()");
    }

    @Override
    public void onPause(Activity activity) {
        SGameLog.e(TAG, "wuqik onPause()");
    }

    @Override
    public void onStop(Activity activity) {
        SGameLog.e(TAG, "wuqik onStop()");
    }

    /**
     * Releases the channel SDK's resources when the host activity is destroyed.
     */
    @Override
    public void onDestroy(Activity activity) {
        SGameLog.e(TAG, "wuqik onDestroy()");
        HuosdkManager.getInstance().recycle();
    }

    /**
     * Only starts the flow: the answer arrives later through the login listener registered in
     * init, which calls doLogin on success. The order of checks matters. A pending account switch
     * replays the stored credentials first; otherwise a type 2 logout opens the UI with
     * showLogin(false); otherwise showLogin(true) is used.
     */
    @Override
    public void login(Activity activity, IPluginCallback callback, SZRoleInfo roleInfo) {
        loginCallback = callback;
        if(isQidianSwitch){
            isQidianSwitch = false;
            SGameLog.e(TAG, "wuqik login switch account");
            doLogin(activity, qidianUid, qidianUserToken);
        }else if(isQidianLogoutSwitch){
            isQidianLogoutSwitch = false;
            SGameLog.e(TAG, "wuqik login logout switch ");
            HuosdkManager.getInstance().showLogin(false);
        }else{
            SGameLog.e(TAG, "wuqik login");
            HuosdkManager.getInstance().showLogin(true);
        }
    }

    /**
     * Packs the credentials as a JSON string and reports it with 10000. For example, uid "123" and
     * token "abc" give {"uid":"123","token":"abc"}. JSONObject.put with a null value removes the
     * key, so a null token yields an object without it.
     */
    private void doLogin(Activity activity, String qidianUid, String qidianUserToken) {
        SGameLog.e(TAG, "wuqik doLogin userId:"+qidianUid);
        JSONObject json = new JSONObject();
        try {
            json.put("uid", qidianUid);
            json.put("token", qidianUserToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With no pending login call, the result is dropped.
        if(loginCallback != null) {
            loginCallback.onFinished(10000, json.toString());
        }
    }

    /**
     * The callback is stored before calling the channel so the logout listener can answer it.
     */
    @Override
    public void logout(Activity activity, IPluginCallback callback) {
        logoutCallback = callback;
        HuosdkManager.getInstance().logout();
    }

    /**
     * Passes the role and its event type to updateRole; a null role is ignored.
     */
    public void updateRoleInfo(Boolean fullRoleUpdate, SZRoleInfo roleInfo, IPluginCallback callback) {
        if(roleInfo == null){
            return;
        }
        int type = roleInfo.getType();
        updateRole(type, roleInfo);
    }

    private void updateRole(int type, SZRoleInfo info){
        if(info == null){
            return;
        }
        SGameLog.e(TAG, "wuqik updateRoleInfo type:"+type);
        // map the role event type to the channel's role_type
        int roleType = -1;
        // Maps framework event types to the channel's role_type: 1→2, 2→1, 3→3 and 6→5. For
        // example, type 6 is sent as role_type 5, while type 4 leaves -1 and nothing is submitted.
        switch (type){
            case 1:
                roleType = 2;
                break;
            case 2:
                roleType = 1;
                break;
            case 3:
                roleType = 3;
                break;
            case 6:
                roleType = 5;
                break;
            default:
                break;
        }
        if(roleType == -1){
            SGameLog.e(TAG, "wuqik updateRoleInfo type not support " + type);
            return;
        }

        // A server id of 0 counts as unset and becomes an empty string; 12 becomes "12".
        String serverId = info.getRoleServerId() == 0?"":(""+info.getRoleServerId());
        String roleName = TextUtils.isEmpty(info.getRoleName())?"":info.getRoleName();
        String roleId = TextUtils.isEmpty(info.getRoleId())?"":info.getRoleId();
        int levelIntValue = 0;
        try {
            // Levels must be plain integers: "12" gives 12, while "12a" throws, is logged, and
            // leaves 0. The VIP level below follows the same rule.
            levelIntValue = TextUtils.isEmpty(info.getRoleLevel()) ? 0 : Integer.parseInt(info.getRoleLevel());
        }catch (Exception e){
            SGameLog.e(TAG, "wuqik update role format level exception " + e.getMessage());
        }
        int vipLevelIntValue = 0;
        try {
            vipLevelIntValue = TextUtils.isEmpty(info.getVipLevel()) ? 0 : Integer.parseInt(info.getVipLevel());
        }catch (Exception e){
            SGameLog.e(TAG, "wuqik update role format level vip exception " + e.getMessage());
        }

        String serverNameValue = TextUtils.isEmpty(info.getServerName())?"":info.getServerName();
        // An empty coin value becomes "0", which parses to 0.0, and an empty party name falls back
        // to a fixed placeholder.
        String coinNum = TextUtils.isEmpty(info.getCoin())?"0":info.getCoin();
        String partyName = TextUtils.isEmpty(info.getPartyName())?"无":info.getPartyName();
        float coinNumFloatValue = 0;
        try {
            coinNumFloatValue = TextUtils.isEmpty(coinNum) ? 0F : Float.parseFloat(coinNum);
        }catch (Exception e){
            SGameLog.e(TAG, "daqin updateRoleInfo format balance exception " + e.getMessage());
        }

        SGameLog.e(TAG, "wuqik update roleId "+roleId);
        RoleInfo roleInfo = new RoleInfo();
        // Creation and modification times are both the current Unix time in seconds, e.g.
        // 1500000000123 ms becomes "1500000000".
        roleInfo.setRolelevel_ctime((System.currentTimeMillis() / 1000)+"");
        roleInfo.setRolelevel_mtime((System.currentTimeMillis() / 1000)+"");
        roleInfo.setParty_name(partyName);
        roleInfo.setRole_balence(coinNumFloatValue);
        roleInfo.setRole_id(roleId);
        roleInfo.setRole_level(levelIntValue);
        roleInfo.setRole_name(roleName);
        roleInfo.setRole_vip(vipLevelIntValue);
        roleInfo.setServer_id(serverId);
        roleInfo.setServer_name(serverNameValue);
        roleInfo.setRole_type(roleType);
        // The submission outcome is only logged.
        HuosdkManager.getInstance().setRoleInfo(roleInfo, new SubmitRoleInfoCallBack() {
            @Override
            public void submitSuccess() {
                SGameLog.e(TAG, "wuqik submitSuccess");
            }

            @Override
            public void submitFail(String msg) {
                SGameLog.e(TAG, "wuqik submitSuccess " + msg);
            }
        });
    }

    /**
     * Stores the callback in payCallback before validating, builds a CustomPayParam, and opens the
     * channel's payment UI. The result arrives in the OnPaymentListener as 10000 or 10001.
     */
    @Override
    public void pay(Activity activity, IPluginCallback callback, SZOrderInfo order) {
        this.payCallback = callback;
        SGameLog.e(TAG, "wuqik call pay " + Thread.currentThread().getName());
        String itemJson = order.getItemJson(); //order_id,coin_name , coin_rate
        String cpOrderId = "";
        String coinName = "";
        int coinRate = 0;
        try {
            // A missing item JSON reads as an empty object, so it fails below like one lacking
            // order_id.
            JSONObject object = new JSONObject(null == itemJson ? "{}" : itemJson);
            // getString throws when a key is missing, which skips the remaining keys. coin_rate
            // has its own try, so a missing rate leaves 0 without losing order_id and coin_name.
            cpOrderId = object.getString("order_id");
            coinName = object.getString("coin_name");
            try {
                coinRate = object.getInt("coin_rate");
            } catch (JSONException e) {
                SGameLog.e(TAG, "daqin pay coin_rate json exception " + e.getMessage());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without the game's order id the channel's payment could not be matched to the order.
        if (TextUtils.isEmpty(cpOrderId)) {
            callback.onFinished(10001, null);
            return;
        }
        String priceStr = order.getItemPrice();
        float price = 0;
        if(!TextUtils.isEmpty(priceStr)){
            // A non-empty price must parse as a float; for example, "6" gives 6.0.
            price = Float.parseFloat(priceStr);
            SGameLog.e(TAG, "wuqik pay money "+price);
        }
        String productName = order.getItemName();
        String productId = order.getItemId();
        // When no item id is given, one is derived from the price and the sum of the name's char
        // codes mod 37. Price 6.0 and name "AB" give 65+66=131 and 131%37=20, so the id is
        // "goods6.0_20". Equal names and prices therefore map to the same id.
        int sum = 0;
        for(int i=0;i<productName.length();++i){
            sum += productName.charAt(i);
        }
        if(TextUtils.isEmpty(productId)){
            productId = "goods"+price+"_"+(sum%37);
        }

        //角色信息
        SZRoleInfo roleInfo = SZSDK.getInstance().getRoleInfo();
        String roleId = "";
        String roleName = "";
        String serverId = "";
        String serverName = "";
        String level = "";
        String vipLevel = "";
        String coinNum = "";
        String partyName = "";
        // Role details come from the SDK's saved role, with fixed placeholders for empty values,
        // and a server id of 0 becomes "1". Without a saved role, all of them stay empty.
        if(roleInfo != null){
            serverId = roleInfo.getRoleServerId()==0?"1":(""+roleInfo.getRoleServerId());
            serverName = TextUtils.isEmpty(roleInfo.getServerName())?"1区":roleInfo.getServerName();

            roleId = TextUtils.isEmpty(roleInfo.getRoleId()) ? "11" : roleInfo.getRoleId();
            roleName = TextUtils.isEmpty(roleInfo.getRoleName()) ? "dd" : roleInfo.getRoleName();
            level = TextUtils.isEmpty(roleInfo.getRoleLevel()) ? "1" : roleInfo.getRoleLevel();
            vipLevel = TextUtils.isEmpty(roleInfo.getVipLevel())?"1":roleInfo.getVipLevel();
            coinNum = TextUtils.isEmpty(roleInfo.getCoin())?"":roleInfo.getCoin();
            partyName = TextUtils.isEmpty(roleInfo.getPartyName())?"无帮派":roleInfo.getPartyName();
        }
        // Non-empty fields on the order override the values from the saved role.
        serverId = TextUtils.isEmpty(order.getServerId())?serverId:order.getServerId();
        serverName = TextUtils.isEmpty(order.getServerName())?serverName:order.getServerName();
        roleId = TextUtils.isEmpty(order.getRoleId())?roleId:order.getRoleId();
        roleName = TextUtils.isEmpty(order.getRoleName())?roleName:order.getRoleName();
        String levelStrValue = TextUtils.isEmpty(order.getRoleLevel())?level:order.getRoleLevel();
        String vipLevelStrValue = TextUtils.isEmpty(order.getVipLevel())?vipLevel:order.getVipLevel();
        String coinNumStrValue = TextUtils.isEmpty(order.getCoin())?coinNum:order.getCoin();
        String partyNameStrValue = TextUtils.isEmpty(order.getPartyName())?partyName:order.getPartyName();
        float coinNumFloatValue = 0;
        try {
            coinNumFloatValue = TextUtils.isEmpty(coinNumStrValue) ? 0F : Float.parseFloat(coinNumStrValue);
        }catch (Exception e){
            SGameLog.e(TAG, "daqin pay format balance exception " + e.getMessage());
        }
        SGameLog.e(TAG, "wuqik productId:" + order.getItemId()+", roleId:"+roleId+", roleName:"+roleName+", serverId:"+serverId+", serverName:"+serverName+", level:"+levelStrValue+", vipLevel:"+vipLevelStrValue+", coinNum:"+coinNumStrValue);
        CustomPayParam param = new CustomPayParam();
        param.setCp_order_id(cpOrderId);
        param.setProduct_price(price);
        // Every order is sent as a single unit at the full price.
        param.setProduct_count(1);
        param.setProduct_id(productId);
        param.setProduct_name(productName);

        String productDescription = TextUtils.isEmpty(order.getItemDetail())?productName:order.getItemDetail();
        param.setProduct_desc(productDescription);
        param.setExchange_rate(coinRate);
        param.setCurrency_name(coinName);
        // The game's order id is also sent as ext, alongside cp_order_id.
        param.setExt(cpOrderId);
        RoleInfo payRoleInfo = new RoleInfo();
        payRoleInfo.setRole_id(roleId);

        int levelIntValue = 0;
        try {
            // An empty level string, as when there is no saved role and the order has none, throws
            // here and leaves 0.
            levelIntValue = Integer.parseInt(levelStrValue);
        } catch (Exception e) {
            SGameLog.e(TAG, "wuqik pay format level exception " + e.getMessage());
        }
        int vipLevelIntValue = 0;
        try {
            vipLevelIntValue = Integer.parseInt(vipLevelStrValue);
        } catch (Exception e) {
            SGameLog.e(TAG, "wuqik pay format level vip exception " + e.getMessage());
        }
        payRoleInfo.setRolelevel_ctime((System.currentTimeMillis() / 1000)+"");
        payRoleInfo.setRolelevel_mtime((System.currentTimeMillis() / 1000)+"");
        payRoleInfo.setParty_name(partyNameStrValue);
        payRoleInfo.setRole_balence(coinNumFloatValue);
        payRoleInfo.setRole_id(roleId);
        payRoleInfo.setRole_level(levelIntValue);
        payRoleInfo.setRole_name(roleName);
        payRoleInfo.setRole_vip(vipLevelIntValue);
        payRoleInfo.setServer_id(serverId);
        payRoleInfo.setServer_name(serverName);
        // Payments always submit role_type 5, the value updateRole uses for event type 6.
        payRoleInfo.setRole_type(5);
        param.setRoleinfo(payRoleInfo);

        // payCallback is read when the channel answers, so a pay() call made before that answer
        // redirects the result to its own callback.
        HuosdkManager.getInstance().showPay(param, new OnPaymentListener() {
            @Override
            public void paymentSuccess(PaymentCallbackInfo paybean) {
                SGameLog.e(TAG, "wuqik pay success");
                if(payCallback != null) {
                    payCallback.onFinished(10000, null);
                }
            }

            @Override
            public void paymentError(PaymentErrorMsg msg) {
                SGameLog.e(TAG, "wuqik pay failed code:"+msg.code+", msg:"+msg.msg);
                if(payCallback != null) {
                    payCallback.onFinished(10001, null);
                }
            }
        });
    }

    /**
     * Null until init has run, since init creates it.
     */
    @Override
    public SZPayChannelInfo getPayChannelInfo() {
        return payChannelInfo;
    }

    /**
     * Payment is reported as supported for any activity.
     */
    @Override
    public boolean isSupportPay(Activity activity) {
        return true;
    }

    /**
     * Analytics events are accepted and ignored.
     */
    @Override
    public void trackEvent(String event, Map<String, Object> props) {

    }
}
