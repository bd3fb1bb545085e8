package com.sysaria.sdk.internal;

/**
 * The user that a login through InternalManager reported.
 */
public class InternalUserInfo {
    private final String uid;
    private final String token;

    /**
     * Both values are taken as the login data gave them.
     */
    public InternalUserInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }
}
