package com.telmeno.core.base.utils;

import com.tencent.mmkv.MMKV;

/** Opens the MMKV store of a given id (one store per id, kept by MMKV). */
public final class MmkvUtils {
    private MmkvUtils() {
    }

    public static MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id);
    }

    /** Same as {@link #getMmkv(String)} (callers use both names). */
    public static MMKV open(String id) {
        return getMmkv(id);
    }
}
