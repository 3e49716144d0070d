package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Stand-in for Umeng share's ShareAction: platform and content of one share. */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private ShareContent shareContent = new ShareContent();

    /**
     * The activity is stored but never read; Umeng's ShareAction shares from it through share(),
     * which this stub lacks.
     */
    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public ShareAction setShareContent(ShareContent content) {
        this.shareContent = content;
        return this;
    }

    public ShareContent getShareContent() {
        return shareContent;
    }

    public ShareAction withText(String text) {
        shareContent.mText = text;
        return this;
    }
}
