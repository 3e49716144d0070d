package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMWeb;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng share's UMShareAPI (com.umeng.umsdk:share-core, not served by Maven Central).
 * A share or sign-in on a platform whose app is not installed ends in onError. A share is handed to the
 * platform's app (ACTION_SEND: the web link or text, the title). A sign-in opens the platform's app; its
 * answer comes back through the host's onActivityResult, and the extras of that answer are the profile,
 * kept until deleteOauth removes it.
 */
public class UMShareAPI {

    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;

    private static final int REQUEST_AUTH = 0x5a1;

    private static UMShareAPI instance;

    private final Context context;
    private UMShareConfig config = new UMShareConfig();
    private final Map<SHARE_MEDIA, Map<String, String>> signIns = new EnumMap<>(SHARE_MEDIA.class);
    private SHARE_MEDIA authPlatform;
    private UMAuthListener authListener;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    /**
     * The config is stored but never read here, so getPlatformInfo ignores
     * isNeedAuthOnGetUserInfo, which in Umeng's SDK decides whether fetching a profile signs in
     * again.
     */
    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        if (platform == null) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Umeng's SDK shares through each platform's own SDK; this stub only hands a plain-text
     * ACTION_SEND to the platform's app and calls onResult once that app opens, not when the share
     * finishes.
     */
    public void doShare(Activity activity, ShareAction action, UMShareListener listener) {
        SHARE_MEDIA platform = action.getPlatform();
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        if (platform == null) {
            listener.onError(null, new IllegalStateException("no share platform chosen"));
        } else if (!isInstall(activity, platform)) {
            listener.onError(platform, new IllegalStateException(platform + " is not installed"));
        } else {
            ShareContent content = action.getShareContent();
            BaseMediaObject media = content.mMedia;
            Intent send = new Intent(Intent.ACTION_SEND).setPackage(platform.getPackageName()).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, media instanceof UMWeb ? ((UMWeb) media).toUrl() : content.mText)
                    .putExtra(Intent.EXTRA_SUBJECT, media == null ? null : media.getTitle());
            try {
                activity.startActivity(send);
                listener.onResult(platform);
            } catch (ActivityNotFoundException e) {
                listener.onError(platform, e);
            }
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        if (!isInstall(activity, platform)) {
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(platform + " is not installed"));
        } else {
            authPlatform = platform;
            authListener = listener;
            try {
                activity.startActivityForResult(new Intent(Intent.ACTION_MAIN).setPackage(platform.getPackageName()), REQUEST_AUTH);
            } catch (ActivityNotFoundException e) {
                authListener = null;
                listener.onError(platform, ACTION_GET_PROFILE, e);
            }
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        Map<String, String> removed = signIns.remove(platform);
        if (removed == null) {
            listener.onError(platform, ACTION_DELETE, new IllegalStateException(platform + " is not signed in"));
        } else {
            listener.onComplete(platform, ACTION_DELETE, removed);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMAuthListener listener = authListener;
        if (requestCode != REQUEST_AUTH || listener == null) {
            return;
        }
        authListener = null;
        if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            listener.onCancel(authPlatform, ACTION_GET_PROFILE);
            return;
        }
        Map<String, String> profile = new HashMap<>();
        for (String key : data.getExtras().keySet()) {
            profile.put(key, String.valueOf(data.getExtras().get(key)));
        }
        signIns.put(authPlatform, profile);
        listener.onComplete(authPlatform, ACTION_GET_PROFILE, profile);
    }

    public void release() {
    }
}
