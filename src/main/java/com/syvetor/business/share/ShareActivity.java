/*
 * Shows a share sheet built from a JSON share description passed in as the sharecontent extra;
 * initView parses that JSON into a ShareBean. When the user taps one of five platform rows,
 * onClick picks the platform from the view id. loadContent then turns the bean's URL, title,
 * content and icon into a UMWeb on the ShareContent, and the share is handed to UMShareAPI.
 * umAuthListener reports the outcome with a toast named by getShareName. Tapping the background
 * closes the activity, and onActivityResult and onDestroy pass the lifecycle on to the share SDK.
 */
package com.syvetor.business.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.R;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;

@Route(path = "/business/share/ShareActivity")
public class ShareActivity extends BaseActivity implements View.OnClickListener {
    private View bgLayout;
    private View shareLayout;

    /**
     * Parsed from sharecontent in initView. It stays null when parsing fails or no content was
     * given, and then onClick skips sharing.
     */
    private ShareBean mShareBean;
    /**
     * The ARouter injector in this package overwrites this from the intent extras; the initializer
     * is only the value kept when the extra is absent.
     */
    @Autowired
    String sharecontent = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_share);
        initView();
    }

    /**
     * Maps the five listed SHARE_MEDIA values to a label used in the result toasts. Any other
     * platform falls back to the enum's toString, so an unlisted value shows its enum name.
     */
    private String getShareName(SHARE_MEDIA share_media) {
        if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.WEIXIN) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.SINA) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.QZONE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.QQ) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return share_media.toString();
    }

    /**
     * Passed to doShare in onClick. Each completion callback toasts the platform label followed by
     * a suffix chosen by outcome (result, error or cancel); onStart does nothing.
     */
    private UMShareListener umAuthListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils2.makeToast(ShareActivity.this, getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils2.makeToast(ShareActivity.this, getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils2.makeToast(ShareActivity.this, getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
        }
    };

    private void initView(){
        bgLayout = findViewById(R.id.shareBgLayout);
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        shareLayout = findViewById(R.id.shareLayout);
        // A null sharecontent, or JSON that fastjson cannot map to ShareBean, closes the activity.
        // finish() does not return, so the click listeners below are still attached and mShareBean
        // stays null.
        try {
            if (sharecontent != null) {
                mShareBean = JSON.parseObject(sharecontent, ShareBean.class);
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }

        // All five platform rows use the activity's onClick, which tells them apart by view id.
        findViewById(R.id.wechatLayout).setOnClickListener(this);
        findViewById(R.id.wechatcircleLayout).setOnClickListener(this);
        findViewById(R.id.qqLayout).setOnClickListener(this);
        findViewById(R.id.qqzoneLayout).setOnClickListener(this);
        findViewById(R.id.sinaLayout).setOnClickListener(this);
    }

    /**
     * Builds web media from mShareBean and stores it on the given ShareContent. The URL is
     * percent-decoded first with the charset named by the decoded string. If that throws, for
     * example on a null URL or a malformed escape, the method returns without setting mMedia.
     */
    private void loadContent(final ShareContent shareContent) {
        final ShareBean bean = mShareBean;
        final String decodeString;
        try {
            decodeString = URLDecoder.decode(bean.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        UMWeb web = new UMWeb(decodeString);
        web.setDescription(bean.getContent());
        web.setTitle(bean.getTitle());

        // The thumbnail is optional: a null or empty icon URL leaves the web link without one.
        if (!TextUtils.isEmpty(bean.getIconUrl())) {
            UMImage image = new UMImage(getApplicationContext(), bean.getIconUrl());
            web.setThumb(image);
        }
        shareContent.mMedia = web;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to UMShareAPI, after the base class has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        ShareAction action = new ShareAction(ShareActivity.this);
        ShareContent shareContent = new ShareContent();

        // Without a parsed bean nothing is shared, and only the click is tracked below.
        if (null != mShareBean) {
            // Each row sets its platform only when the target app is installed; otherwise it shows
            // a toast. The two WEIXIN rows check through AppHelper and the others through
            // UMShareAPI.isInstall.
            if (id == R.id.wechatLayout) {
                if (AppHelper.isWeChatInstalled(this)) {
                    action.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils2.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.wechatcircleLayout) {
                if (AppHelper.isWeChatInstalled(this)) {
                    action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils2.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            } else if (id == R.id.qqLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    action.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils2.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.qqzoneLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QZONE)) {
                    action.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils2.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.sinaLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    action.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils2.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // loadContent fills mMedia on this same ShareContent object after it has been attached
            // to the action. doShare then starts the share with umAuthListener as callback, and
            // its exceptions are caught and printed.
            action.setShareContent(shareContent);

            loadContent(shareContent);
            try {
                UMShareAPI.get(this).doShare(ShareActivity.this, action,umAuthListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reports the click to the analytics SDK whether or not a share was attempted.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases UMShareAPI for this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return true;
    }


}
