package com.sysaria.sdk.internal;

import com.sysaria.sdk.base.SGameLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Makes the configured classes and calls their methods by name.
 */
public class ThirdSdkReflect {
    private static final String TAG = "ThirdSdkReflect";

    /**
     * An instance made through the public no-argument constructor, or null.
     */
    public static Object getClazzInstance(String className) {
        try {
            // Null and a log for an unknown class, no public no-argument constructor, or a
            // constructor that throws.
            return Class.forName(className).getConstructor().newInstance();
        } catch (Exception e) {
            SGameLog.e(TAG, "getClazzInstance failed " + className + " " + e);
            return null;
        }
    }

    /**
     * Calls the target's public method of that name and parameter types; a target without it is
     * skipped.
     */
    public static void invokeMethod(Object target, String methodName, Class[] parameterTypes, Object[] args) {
        Method method;
        try {
            method = target.getClass().getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            // Silent: a signature mismatch looks the same as a target that does not handle the
            // call.
            return;
        }
        try {
            method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // The method's own exception is logged by its cause and not rethrown.
            SGameLog.e(TAG, "invokeMethod " + methodName + " threw " + e.getCause());
        } catch (IllegalAccessException e) {
            SGameLog.e(TAG, "invokeMethod " + methodName + " failed " + e);
        }
    }
}
