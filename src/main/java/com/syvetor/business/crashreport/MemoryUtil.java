/*
 * Reports the memory use of the current process and clears an InputMethodManager reference that
 * can hold on to an activity. The constructor uses reflection to find a method that takes an int[]
 * of process ids, and keeps it with the ActivityManager and this process's pid. getMemoryInfo
 * calls that method, and describeMemory turns the returned Debug.MemoryInfo plus Java and native
 * heap figures into text. fixInputMethodLeak is static and does not use that state.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryUtil {

    /**
     * Null when the reflective lookup in the constructor fails; getMemoryInfo then returns null.
     */
    private Method memoryInfoMethod = null;

    private ActivityManager activityManager = null;

    /**
     * Single-element array holding this process's pid, so the result array has one entry.
     */
    private int[] pids = null;

    public MemoryUtil(Context context) {
        // Exceptions in these lookups are swallowed, leaving any fields not yet assigned null.
        try {
            activityManager = (ActivityManager) context.getSystemService(
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            pids = new int[]{android.os.Process.myPid()};
            Class<?> clazz = Class
                    .forName(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            memoryInfoMethod = clazz.getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    new Class[]{int[].class});
        } catch (Exception e) {
        }
    }

    private Debug.MemoryInfo getMemoryInfo() {
        if (null == memoryInfoMethod) {
            return null;
        }
        try {
            Object result = memoryInfoMethod.invoke(activityManager,
                    new Object[]{pids});
            // The result is cast to Debug.MemoryInfo[] and its first entry, for the one pid
            // passed, is returned; any failure yields null.
            return ((Debug.MemoryInfo[]) result)[0];
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * Works around an InputMethodManager leak of the activity by clearing one of its
     * references via reflection; retried a few times.
     */
    public static void fixInputMethodLeak(Activity mActivity) {
        if (mActivity == null) {
            return;
        }
        // Four attempts, with i running from 1 to 4; any exception moves on to the next attempt.
        for (int i = 1; i < 5; i++) {
            try {
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (imm != null) {
                    Method fin = InputMethodManager.class.getMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                            IBinder.class);
                    if (fin != null) {
                        // Passes the decor view's window token to the method resolved from
                        // InputMethodManager that takes an IBinder parameter.
                        fin.invoke(imm, mActivity.getWindow().getDecorView()
                                .getWindowToken());
                    }
                    // getDeclaredField throws rather than returning null, so the break is reached
                    // only after the field has been set to null.
                    Field f = InputMethodManager.class
                            .getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (f != null) {
                        f.setAccessible(true);
                        f.set(imm, null);
                        break;
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    public String describeMemory() {
        // Stays null when no MemoryInfo is available, and that null is returned.
        String des = null;
        Debug.MemoryInfo info = getMemoryInfo();
        if (null != info) {
            // Nine MemoryInfo fields (Dalvik, native and other: PSS, shared dirty and private
            // dirty) are interleaved with decoded labels.
            des = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
            + info.dalvikPss
            + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
            + info.dalvikSharedDirty
            + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
            + info.dalvikPrivateDirty
            + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
            + info.nativePss
            + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
            + info.nativeSharedDirty
            + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
            + info.nativePrivateDirty
            + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
            + info.otherPss
            + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
            + info.otherSharedDirty
            + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
            + info.otherPrivateDirty
            + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                    ;
			
			// Still inside the null check, so the heap figures appear only together with the
			// MemoryInfo part.
			long total = Runtime.getRuntime().totalMemory();
			long free = Runtime.getRuntime().freeMemory();
			// Dividing bytes by 1024 twice gives megabytes as a float, e.g. 8388608 becomes 8.0.
			// Used memory is total minus free. Free memory is divided once, giving kilobytes.
			des += com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) +(total/1024.f/1024.f) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
			des += com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) +((total-free)/1024.f/1024.f) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
			des += com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+(free/1024.f) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

			// Shifting right by 10 divides by 1024 and gives kilobytes, e.g. 2097152 becomes 2048.
			long nativetotal = Debug.getNativeHeapSize()>>10;
			long nativefree = Debug.getNativeHeapFreeSize()>>10;
			long nativeallc = Debug.getNativeHeapAllocatedSize()>>10;
			des += com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+nativetotal + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+nativeallc+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+nativefree + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return des;
    }
}
