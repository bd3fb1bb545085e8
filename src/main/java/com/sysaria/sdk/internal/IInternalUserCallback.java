package com.sysaria.sdk.internal;

/**
 * Told of each user that logs in through InternalManager.
 */
public interface IInternalUserCallback {
    /**
     * Called only for code 10000 whose data holds both uid and token.
     */
    void result(InternalUserInfo internalUserInfo);
}
