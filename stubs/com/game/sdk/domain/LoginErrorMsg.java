/*
 * Stand-in for the channel's sign-in and billing SDK (not to be had here).
 */
package com.game.sdk.domain;

public class LoginErrorMsg {
    public int code;
    public String msg;

    public LoginErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
