/*
 * Loads and shows a Kuaishou full-screen video ad as one source in the bidding loader chain.
 * loadAd hands requestAd to runIfSdkReady, and requestAd asks the SDK for an ad asynchronously.
 * The load callback keeps the first non-null ad in fullScreenAd; on an error or an empty result it
 * calls loadNext and records a failure statistic. doShow later plays the stored ad and maps each
 * SDK playback event onto adListener. fullScreenAd is shared by loading, showing and
 * getAdvertisersInformation, so showing and the reflective read only work after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenAd extends KuaishouBiddingLoader {
    /**
     * The loaded ad. It is set only in onFullScreenVideoAdLoad and stays null until a usable
     * result arrives; doShow and getAdvertisersInformation both read it.
     */
    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    public KsFullScreenAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String round) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, round);
    }

    /**
     * Starts an asynchronous load using the scene from buildScene. Results arrive through the
     * anonymous listener rather than a return value, so this method returns before any ad exists.
     * It is reached only through loadAd.
     */
    private void requestAd() {
        long start = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            // On an SDK error, logs the code and message, passes control to the next source, then
            // records a failure statistic built from the same code and message.
            @Override
            public void onError(int code, String msg) {
                long start = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1700818667211L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                long start = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first list element is used. A null list, an empty list or a null first
                // element all take the failure branch, which mirrors onError but uses a fixed
                // reason instead of an SDK code.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenAd = list.get(0);
                    // The statistics extras are applied before onAdLoaded fires, so listeners
                    // reacting to the load see them already set.
                    applyStatisticsExtras(fullScreenAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1700818667211L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This callback does no work with the list; the ad is taken from
            // onFullScreenVideoAdLoad instead.
            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1700818667211L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Plays only when three checks pass: an ad is loaded, the SDK still reports it enabled, and an
     * activity is given. If any check fails, onAdShowFailed is sent, provided a listener exists,
     * and nothing is played.
     */
    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        if (fullScreenAd != null && fullScreenAd.isAdEnable() && activity != null) {
            // showLandscape(false) asks the SDK for portrait playback.
            KsVideoPlayConfig build = new KsVideoPlayConfig.Builder().showLandscape(false).build();

            // A fresh interaction listener is attached on every show, before playback starts.
            // Every SDK event is null-checked against adListener before it is forwarded.
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long start = System.currentTimeMillis();
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1700818667211L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // When the page is dismissed, onRewardFinish is reported first and then
                // onAdClosed. This happens with no check on whether the video was watched to the
                // end, so a skipped video still reports reward finish on dismissal.
                @Override
                public void onPageDismiss() {
                    long start = System.currentTimeMillis();
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1700818667211L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long start = System.currentTimeMillis();
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1700818667212L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long start = System.currentTimeMillis();
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1700818667211L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Playback errors are only logged with the two SDK codes; adListener is not
                // notified.
                @Override
                public void onVideoPlayError(int i, int i1) {
                    long start = System.currentTimeMillis();
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1700818667211L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // The start of video playback is the point at which the ad counts as shown.
                @Override
                public void onVideoPlayStart() {
                    long start = System.currentTimeMillis();
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1700818667212L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            fullScreenAd.showFullScreenVideoAd(activity, build);
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the SDK's internal AdInfo, read from a field of the loaded ad's concrete class. It
     * throws if no ad is loaded, since getClass on a null fullScreenAd fails. It also throws if
     * the field is missing or does not hold an AdInfo, and the failure goes up to the caller as a
     * Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        // Reads the SDK's internal ad info from the loaded ad by reflection
        Field field = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without setAccessible, get would fail with an access error if the field is not public.
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(fullScreenAd);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Fixed at true, so the base class always treats this source as able to calculate eCPM.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Fixed at true, marking this source as a video ad for the base class.
     */
    @Override
    protected boolean isVideo() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Does not call the SDK directly; it defers requestAd until the base class reports the SDK
     * ready.
     */
    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        runIfSdkReady(() -> requestAd());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
