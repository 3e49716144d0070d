/*
 * Unlike the SDK, which fetches ads from its server, each load posts to this package's
 * StandInServer and answers one made-up ad; a feed ad takes the video style when abs(width*9 -
 * height*16) <= 16 (1280x720 gives 0), else style 28.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu MobAds SDK's native ad manager: loads one self-rendered (feed) or template
 * (express) ad of a position id. The ad is a video ad (style 37) when the request asks for a 16:9 size,
 * else an image ad; an empty position id has no fill.
 */
public class BaiduNativeManager {
    private final Context context;
    private final String positionId;
    private String appSid;

    public BaiduNativeManager(Context context, String positionId) {
        this(context, positionId, false);
    }

    public BaiduNativeManager(Context context, String positionId, boolean cacheVideo) {
        this.context = context;
        this.positionId = positionId;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        StandInServer.post(() -> {
            if (!StandInServer.fills(positionId)) {
                listener.onNoAd(StandInServer.NO_FILL_CODE, StandInServer.NO_FILL);
                return;
            }
            int style = isVideoSize(parameters) ? XAdNativeResponse.STYLE_VIDEO : 28;
            List<NativeResponse> ads = new ArrayList<>();
            ads.add(new XAdNativeResponse(positionId, style));
            listener.onNativeLoad(ads);
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        StandInServer.post(() -> {
            if (!StandInServer.fills(positionId)) {
                listener.onNoAd(StandInServer.NO_FILL_CODE, StandInServer.NO_FILL);
                return;
            }
            List<ExpressResponse> ads = new ArrayList<>();
            ads.add(new ExpressResponse(context, positionId));
            listener.onNativeLoad(ads);
        });
    }

    private static boolean isVideoSize(RequestParameters parameters) {
        return parameters != null && parameters.getWidth() > 0 && parameters.getHeight() > 0
                && Math.abs(parameters.getWidth() * 9 - parameters.getHeight() * 16) <= 16;
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
