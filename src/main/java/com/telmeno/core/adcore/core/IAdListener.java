package com.telmeno.core.adcore.core;

/** Events of one ad position, in the order an ad goes through them. */
public interface IAdListener {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdShowed();

    void onAdShowFailed();

    void onAdClicked();

    void onAdClosed();

    void onRewardFinish();

    void onVideoFinish();

    void onSkippedVideo();

    void onStimulateSuccess();
}
