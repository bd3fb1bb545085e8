package com.sysaria.sdk.internal;

import android.text.TextUtils;

/**
 * Calls a method by name on an instance of the named class; an empty or unknown class name does
 * nothing.
 */
final class ThirdSdkDispatcher {
    private final String className;

    ThirdSdkDispatcher(String className) {
        this.className = className;
    }

    void invoke(String methodName, Class[] parameterTypes, Object[] args) {
        if (TextUtils.isEmpty(className)) {
            return;
        }
        // A new instance on every call, so no state carries from one call to the next.
        Object target = ThirdSdkReflect.getClazzInstance(className);
        if (null != target) {
            ThirdSdkReflect.invokeMethod(target, methodName, parameterTypes, args);
        }
    }
}
