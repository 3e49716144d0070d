package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * State of the video ad on screen: the tips the caller wants shown when the video is watched to the end.
 * The video adapters set the tips when the video starts, tell the end, and release it when it closes.
 */
public class AdControllerManager {
    private static volatile AdControllerManager instance;

    private final Context context;
    private String videoTips;
    private boolean videoFinished;

    private AdControllerManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AdControllerManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdControllerManager.class) {
                if (instance == null) {
                    instance = new AdControllerManager(context);
                }
            }
        }
        return instance;
    }

    public void setVideoTips(String videoTips) {
        this.videoTips = videoTips;
        this.videoFinished = false;
    }

    /** The video was watched to the end: the tips (if any) are shown once. */
    public void onVideoFinish() {
        if (videoFinished) {
            return;
        }
        videoFinished = true;
        if (!TextUtils.isEmpty(videoTips)) {
            Toast.makeText(context, videoTips, Toast.LENGTH_SHORT).show();
        }
    }

    /** Same as {@link #onVideoFinish()} (one adapter calls it so). */
    public void notifyVideoComplete() {
        onVideoFinish();
    }

    /** The video ad closed. */
    public void release() {
        videoTips = null;
        videoFinished = false;
    }
}
