package com.syvetor.business.statistics;

import com.tencent.mmkv.MMKV;

import com.syvetor.vipgift.StringDecoder;

/**
 * 描述：统计缓存管理
 */
public class StatisticsCache {
    private static final String mmkvId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String getCache() {
        MMKV mmkv = MMKV.mmkvWithID(mmkvId);
        return mmkv == null ? "" : mmkv.decodeString(cacheKey, "");
    }

    public static void setCache(String data) {
        MMKV mmkv = MMKV.mmkvWithID(mmkvId);
        if (mmkv != null) {
            mmkv.encode(cacheKey, data);
        }
    }
}
