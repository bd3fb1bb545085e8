package com.sysaria.sdk.config;

/**
 * sdkDefault: the class name of the default dispatcher that each SDK call reaches before the
 * plugins; empty for none.
 */
public class SZSDKBaseInfo {
    /**
     * Starts empty; ThirdSdkDispatcher treats empty and null alike and calls nothing.
     */
    private String sdkDefault = "";

    public String getSdkDefault() {
        return sdkDefault;
    }

    public void setSdkDefault(String sdkDefault) {
        this.sdkDefault = sdkDefault;
    }
}
