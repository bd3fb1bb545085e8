/*
 * Stand-in for the channel's sign-in and billing SDK (not to be had here).
 */
package com.game.sdk.listener;

public interface OnInitSdkListener {
    void initSuccess(String message, String data);

    void initError(String code, String msg);
}
