/*
 * Pays an order and reports through the callback, describes its channel, and says whether it can
 * pay in an Activity.
 */
package com.sysaria.sdk.base;

import android.app.Activity;

import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.base.model.SZPayChannelInfo;

public interface IPayPlugin extends IPlugin {
    void pay(Activity activity, IPluginCallback callback, SZOrderInfo order);

    SZPayChannelInfo getPayChannelInfo();

    boolean isSupportPay(Activity activity);
}
