package com.umeng.socialize;

/** Stand-in for Umeng share's UMShareConfig. */
public class UMShareConfig {

    /**
     * Stored only: this stub's UMShareAPI never reads it.
     */
    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
        return this;
    }

    public boolean isNeedAuthOnGetUserInfo() {
        return needAuthOnGetUserInfo;
    }
}
