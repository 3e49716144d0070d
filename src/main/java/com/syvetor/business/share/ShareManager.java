/*
 * Holds share settings in a lazily created singleton and runs shares through UMShareAPI from them.
 * Callers chain the setters, each returning the singleton, to supply an Activity context, a share
 * type, a source title and either a JSON string or a ShareBean. They then call share for a web
 * link, shareText for the bean's text or shareImage for bitmaps. Each share method picks the
 * platform with selectPlatform, fills its media, starts doShare and then tracks an analytics event
 * with the share type label and the source title. Settings persist between shares until
 * overwritten; release clears only the context.
 */
package com.syvetor.business.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.statistics.StatisticsConfigKeys;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareManager {

    /**
     * Values taken by setShareType and switched on in selectPlatform and getShareTypeName.
     * TYPE_NONE leaves the action without a platform.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WEIXIN = 1;
    public static final int TYPE_WEIXIN_CIRCLE = 2;
    public static final int TYPE_QQ = 3;
    public static final int TYPE_QZONE = 4;
    public static final int TYPE_SINA = 5;

    /**
     * Marks setShareType's parameter; with SOURCE retention the annotation is dropped at compile
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {}

    private static ShareManager instance;

    private Context context;
    private ShareBean shareBean;
    private String shareContent;
    private String sourceTitle;
    /**
     * Defaults to TYPE_WEIXIN and is not reset after a share, so a later share reuses the last
     * type set.
     */
    private int shareType = TYPE_WEIXIN;

    private ShareManager(){}

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }

        return instance;
    }

    /**
     * Must be an Activity before any share method runs, since those methods cast it to Activity.
     * It is held until release or the next setContext.
     */
    public ShareManager setContext(Context context) {
        this.context = context;
        return getInstance();
    }

    public ShareManager setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
        return getInstance();
    }

    /**
     * Keeps the raw string for shareText's emptiness check and parses it into shareBean. A null or
     * empty string leaves any earlier shareBean in place, and JSON that fastjson cannot parse
     * throws out of this call.
     */
    public ShareManager setShareContent(String shareContent) {
        this.shareContent = shareContent;
        if (!TextUtils.isEmpty(shareContent)) {
            shareBean = JSON.parseObject(shareContent, ShareBean.class);
        }
        return getInstance();
    }

    public ShareManager setShareType(@ShareType int shareType) {
        this.shareType = shareType;
        return getInstance();
    }

    /**
     * Replaces the bean without touching shareContent, so shareText still checks the last string
     * given to setShareContent.
     */
    public ShareManager setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
        return getInstance();
    }

    /**
     * Only the context is dropped; the type, title and bean stay for the next share.
     */
    public void release() {
        context = null;
    }

    /**
     * Gives the label recorded in the analytics event. TYPE_NONE and TYPE_QZONE both reach the
     * final return.
     */
    private String getShareTypeName() {
        switch (shareType) {
            case TYPE_WEIXIN:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_WEIXIN_CIRCLE:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_QQ:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_SINA:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * When the current shareType's app is installed, sets that platform on the action; otherwise
     * it shows a toast and leaves the platform unset. TYPE_NONE and unknown values do nothing. The
     * QQ, QZONE and SINA checks cast context to Activity.
     */
    private void selectPlatform(ShareAction action) {
        switch (shareType) {
            case TYPE_NONE:
                break;
            case TYPE_WEIXIN:
                if (AppHelper.isWeChatInstalled(context)) {
                    action.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                }
                break;
            case TYPE_WEIXIN_CIRCLE:
                if (AppHelper.isWeChatInstalled(context)) {
                    action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                }
                break;
            case TYPE_QQ:
                if (UMShareAPI.get(context).isInstall((Activity)context, SHARE_MEDIA.QQ)) {
                    action.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                }
                break;
            case TYPE_QZONE:
                if (UMShareAPI.get(context).isInstall((Activity)context, SHARE_MEDIA.QZONE)) {
                    action.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                }
                break;
            case TYPE_SINA:
                if (UMShareAPI.get(context).isInstall((Activity)context, SHARE_MEDIA.SINA)) {
                    action.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                }
                break;
        }
    }

    public void share(UMShareListener umShareListener) {
        // Both a context and a bean are required; otherwise it logs an error and returns without
        // sharing or tracking.
        if (context == null || shareBean == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction action = new ShareAction((Activity)context);
        ShareContent content = new ShareContent();
        action.setShareContent(content);
        ShareBean shareBean = this.shareBean;
        // Platform and web media are set on the action and its ShareContent before doShare. The
        // event below is tracked right after doShare is called, not when the listener reports the
        // outcome.
        selectPlatform(action);
        fillWebContent(content, shareBean);

        UMShareAPI.get(context).doShare((Activity)context, action, umShareListener);
        // The payload holds the type label under StatisticsConfigKeys.SHARE_TYPE and sourceTitle
        // under a second key. A JSONException only prints its trace, and the event is still
        // tracked.
        JSONObject json = new JSONObject();
        try {
            json.put(StatisticsConfigKeys.SHARE_TYPE, getShareTypeName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceTitle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
    }

    public void shareText(UMShareListener umShareListener) {
        // Needs a non-empty shareContent string as well as the bean, yet the shared text comes
        // from shareBean.getContent(), not from the raw string.
        if (context == null || shareBean == null || TextUtils.isEmpty(shareContent)) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            return ;
        }
        
        ShareAction action = new ShareAction((Activity) context);
        action.withText(shareBean.getContent());
        selectPlatform(action);
        UMShareAPI.get(context).doShare((Activity) context, action, umShareListener);
        JSONObject json = new JSONObject();
        try {
            json.put(StatisticsConfigKeys.SHARE_TYPE, getShareTypeName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceTitle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
    }

    /**
     * Needs only a context, so it runs without any ShareBean; thumbBitmap may be null.
     */
    public void shareImage(Bitmap bitmap, Bitmap thumbBitmap, UMShareListener umShareListener) {
        if (context == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return ;
        }

        ShareAction action = new ShareAction((Activity) context);
        ShareContent content = new ShareContent();
        action.setShareContent(content);

        selectPlatform(action);
        fillImageContent(content, bitmap, thumbBitmap);
        UMShareAPI.get(context).doShare((Activity) context, action, umShareListener);

        JSONObject json = new JSONObject();
        try {
            json.put(StatisticsConfigKeys.SHARE_TYPE, getShareTypeName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceTitle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
    }

    /**
     * Uses the singleton's context to load the icon. If URL decoding throws, decodeString stays
     * null and that null is still passed to UMWeb.
     */
    public void fillWebContent(final ShareContent shareContent, ShareBean bean) {
        String decodeString = null;
        try {
            decodeString = URLDecoder.decode(bean.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        }

        UMWeb web = new UMWeb(decodeString);
        web.setTitle(bean.getTitle());
        web.setDescription(bean.getContent());
        if (!TextUtils.isEmpty(bean.getIconUrl())) {
            UMImage image = new UMImage(context, bean.getIconUrl());
            web.setThumb(image);
        }
        shareContent.mMedia = web ;
    }

    public void fillImageContent(final ShareContent shareContent, Bitmap bitmap, Bitmap thumbBitmap) {
        UMImage image = new UMImage(context, bitmap);
        // With no thumbBitmap, the full bitmap also serves as its own thumbnail.
        if (thumbBitmap != null) {
            UMImage thumb = new UMImage(context, thumbBitmap);
            image.setThumb(thumb);
        } else {
            UMImage thumb = new UMImage(context, bitmap);
            image.setThumb(thumb);
        }

        shareContent.mMedia = image ;
    }

}
