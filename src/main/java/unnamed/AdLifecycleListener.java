/*
 * Callbacks for an ad's lifecycle; the loaded and rewarded events carry an UpdateInfo, and errors
 * carry a Throwable.
 */
package unnamed;

public interface AdLifecycleListener {
    void onAdClicked();

    void onAdClosed();

    void onAdError(Throwable error);

    void onAdLoaded(UpdateInfo updateInfo);

    void onAdRewarded(UpdateInfo updateInfo);

    void onAdShown();
}
