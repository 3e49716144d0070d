package com.syvetor.base.qmui;

import android.os.Build;

import java.util.Locale;

/** Device-maker checks, from the build's brand and manufacturer. */
public final class c {

    private c() {
    }

    private static boolean maker(String... names) {
        String brand = (Build.BRAND + " " + Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        for (String name : names) {
            if (brand.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /** Xiaomi / Redmi. */
    public static boolean q() {
        return maker("xiaomi", "redmi");
    }

    /** Meizu. */
    public static boolean t() {
        return maker("meizu");
    }

    /** Huawei. */
    public static boolean p() {
        return maker("huawei");
    }

    /** Oppo / OnePlus / Realme. */
    public static boolean i() {
        return maker("oppo", "oneplus", "realme");
    }

    /** Vivo. */
    public static boolean w() {
        return maker("vivo");
    }

    /** Samsung. */
    public static boolean v() {
        return maker("samsung");
    }

    /** Honor. */
    public static boolean u() {
        return maker("honor");
    }
}
