/*
 * Asks a class found by reflection whether a feature is on. On API 21 or later it loads the class
 * by its decoded name and calls a no-argument getter with a null receiver, as for a static method.
 * It then calls a no-argument check method on the object it got back. Only a Boolean result is
 * returned. A lower API, a null object or a non-Boolean result gives false. Any Throwable from
 * lookup or invocation also gives false, and its stack trace is printed when DebugFlags is
 * enabled.
 */
package com.syvetor.business.utils;

import android.os.Build;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

import unnamed.DebugFlags;

public class SystemFeatureChecker {
    public static boolean isSupported() {
        Object enabled = false;
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                final Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final Method getInstanceMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getInstanceMethod != null) {
                    final Object target = getInstanceMethod.invoke(null);
                    if (target != null) {
                        final Method checkMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (checkMethod != null) {
                            enabled = checkMethod.invoke(target);
                        }
                    }
                }
            }
            return enabled instanceof Boolean ? (Boolean) enabled : false;
        } catch (Throwable throwable) {
            if (DebugFlags.isEnabled() == true) {
                throwable.printStackTrace();
            }
        }
        return false;
    }
}
