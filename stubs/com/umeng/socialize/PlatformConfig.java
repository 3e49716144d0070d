package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/** Stand-in for Umeng share's PlatformConfig: keeps each platform's app id and key. */
public class PlatformConfig {

    private static final Map<SHARE_MEDIA, String[]> CONFIGS = new EnumMap<>(SHARE_MEDIA.class);
    private static String wxFileProvider;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        CONFIGS.put(SHARE_MEDIA.WEIXIN, new String[]{appId, appSecret});
        CONFIGS.put(SHARE_MEDIA.WEIXIN_CIRCLE, new String[]{appId, appSecret});
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }

    public static void setQQZone(String appId, String appKey) {
        CONFIGS.put(SHARE_MEDIA.QQ, new String[]{appId, appKey});
        CONFIGS.put(SHARE_MEDIA.QZONE, new String[]{appId, appKey});
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        CONFIGS.put(SHARE_MEDIA.SINA, new String[]{appKey, appSecret, redirectUrl});
    }

    /** The id/key pair set for a platform, or null. */
    public static String[] getPlatform(SHARE_MEDIA platform) {
        return CONFIGS.get(platform);
    }
}
