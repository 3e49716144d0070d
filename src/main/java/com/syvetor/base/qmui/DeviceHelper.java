/*
 * Tells whether the device comes from a given maker. Each public check passes its own list of name
 * fragments to one private matcher, which searches the build's brand and manufacturer text for
 * them.
 */
package com.syvetor.base.qmui;

import android.os.Build;

import java.util.Locale;

/** Device-maker checks, from the build's brand and manufacturer. */
public final class DeviceHelper {

    private DeviceHelper() {
    }

    private static boolean maker(String... names) {
        // Brand and manufacturer are joined with a space and lower-cased in the root locale, so a
        // fragment found in either field counts. For example, a manufacturer of "OnePlus" becomes
        // "oneplus", and isOppo returns true.
        String brand = (Build.BRAND + " " + Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        for (String name : names) {
            if (brand.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /** Xiaomi / Redmi. */
    public static boolean isXiaomi() {
        return maker("xiaomi", "redmi");
    }

    /** Meizu. */
    public static boolean isMeizu() {
        return maker("meizu");
    }

    /** Huawei. */
    public static boolean isHuawei() {
        return maker("huawei");
    }

    /** Oppo / OnePlus / Realme. */
    public static boolean isOppo() {
        return maker("oppo", "oneplus", "realme");
    }

    /** Vivo. */
    public static boolean isVivo() {
        return maker("vivo");
    }

    /** Samsung. */
    public static boolean isSamsung() {
        return maker("samsung");
    }

    /** Honor. */
    public static boolean isHonor() {
        return maker("honor");
    }
}
