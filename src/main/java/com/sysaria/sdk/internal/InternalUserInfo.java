package com.sysaria.sdk.internal;

public class InternalUserInfo {
    private final String uid;
    private final String token;

    public InternalUserInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
