package unnamed;

/**
 * Listener of one ad's events (AdLatencyLogger implements it).
 */
public interface AdEventListener {
    void onAdLoaded();

    void onAdFailed(String message);

    void onStimulateSuccess();

    void onAdShowFailed();

    void onAdShowed();

    void onAdClicked();

    void onRewardFinish();

    void onVideoFinish();

    void onSkippedVideo();

    void onAdClosed();

    void onEvent(Object o);
}
