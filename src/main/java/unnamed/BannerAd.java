/*
 * Adapts a unified banner view to the mediation base loader. loadAd builds the view with a
 * listener, and that listener relays view events to adListener and feeds price and request id into
 * the base class. doShow later attaches the loaded view to the container supplied by params. The
 * bannerView field is shared state: it is null until loadAd creates it, and destroy, the bidding
 * reports and the reflective JSON read all depend on it. Failure paths call loadNext so the next
 * source is tried, and showing the view hands AdViewDestroyHelper a callback that calls destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.controller.AdViewDestroyHelper;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * Serves banner placements through the overridden hooks of BaseRewardVideoLoader; the constructor
 * only passes its arguments to the base.
 */
public class BannerAd extends BaseRewardVideoLoader {
    /**
     * Guards onNoAD so the bid status, the fallback and the failure stat are sent at most once,
     * even if no-ad is reported again for this loader.
     */
    private boolean retried = false;
    /**
     * Created in loadAd and still null if loadAd returned early for a missing activity, which is
     * why most methods null-check it; extractBannerJson does not check it and throws if it runs
     * before a view exists.
     */
    private UnifiedBannerView bannerView;

    public BannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adSourceTag) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adSourceTag);
    }

    // Walks the banner view's internal fields by reflection down to the ad response JSON.
    protected JSONObject extractBannerJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Each step reads one named field from the current object, looking it up on a chosen class
        // in its hierarchy, and the result becomes the next object; a null value anywhere makes
        // the following getClass() call throw NullPointerException, which reaches the caller
        // through the throws clause.
        Object current = FieldValueReader.getFieldValue(this.bannerView, this.bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The lookup class is two levels above the runtime class, so the field must be declared on
        // that ancestor; a view whose classes are laid out differently breaks the chain here.
        current = FieldValueReader.getFieldValue(current, current.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        current = FieldValueReader.getFieldValue(current, current.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        current = FieldValueReader.getFieldValue(current, current.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        current = FieldValueReader.getFieldValue(current, current.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        current = FieldValueReader.getFieldValue(current, current.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        current = FieldValueReader.getFieldValue(current, current.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        current = FieldValueReader.getFieldValue(current, current.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        current = FieldValueReader.getFieldValue(current, current.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The final field is cast to JSONObject, so a value of any other type raises
        // ClassCastException.
        JSONObject result = (JSONObject) FieldValueReader.getFieldValue(current, current.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        // Every method repeats this pattern: elapsed wall-clock milliseconds since entry are
        // compared with a fixed threshold and printed only above it, with no effect on the result.
        if (elapsed > 1700818668833L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Base cleanup runs first and the view is released after it; the null check covers destroy
        // being called when loadAd never created a view.
        super.destroy();
        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (this.bannerView != null) {
            this.bannerView.destroy();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668833L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The view is added only when params, its container and the view all exist and the view
        // has no parent, so a repeated doShow does not re-add an attached view, which Android
        // would reject because a view can have only one parent.
        if (bannerView != null && this.params != null && this.params.getBannerContainer() != null && this.bannerView.getParent() == null) {
            this.params.getBannerContainer().addView(this.bannerView);
            // The callback calls this loader's destroy, so releasing the view follows whatever
            // AdViewDestroyHelper does with the container.
            AdViewDestroyHelper.bind(this.params.getBannerContainer(), this.bannerView, () -> {
                destroy();
            });
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668833L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Returns the reflectively read ad response as the advertiser information; any failure
        // during the read propagates to the caller as a Throwable.
        JSONObject information = this.extractBannerJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668833L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return information;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668833L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Reports eCPM support unconditionally, consistent with onADReceive passing the view's
        // eCPM to applyEcpmPrice.
        return true;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        Activity currentActivity = this.getActivity();
        // Without an activity no view can be built, so the loader falls back to the next source
        // and records a load failure; in debug mode a toast also shows the scene ad id with the
        // message.
        if (currentActivity == null) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtil.info(this.AD_LOG_TAG, message);
            // loadNext runs before loadFailStat here, the same order onNoAD uses.
            this.loadNext();
            this.loadFailStat(message);
            if (AdCoreConfig.getInstance().isDebugMode()) {
                Toast.makeText(this.context, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sceneAdId + " " + message, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818668833L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        UnifiedBannerADListener bannerListener = new UnifiedBannerADListener() {
            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818668833L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClosed();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818668833L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818668833L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onADLeftApplication() {
                // Leaving the application forwards no event; only the timing pattern runs.
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818668833L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                // Price and request id are stored before onAdLoaded so listeners reacting to the
                // load can see them; bannerView is assigned before loadAD is called, so it is set
                // when this runs.
                applyEcpmPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                applyRequestId(bannerView.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818668833L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onNoAD(AdError error) {
                long startTime = System.currentTimeMillis();
                LogUtil.info(BannerAd.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode());
                if (!retried) {
                    // Sends a bid status built from an empty string, zero and 3 before falling
                    // back; any later onNoAD only logs the error code.
                    sendBidStatus("", 0, 3);
                    BannerAd.this.loadNext();
                    BannerAd.this.loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                    retried = true;
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818668833L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        };
        Activity activity = this.getActivity();
        // A null or empty bidToken selects the plain constructor; a non-empty token selects the
        // bidding constructor with null as its fourth argument.
        if (TextUtils.isEmpty(bidToken)) {
            this.bannerView = new UnifiedBannerView(activity, positionId, bannerListener);
        } else {
            this.bannerView = new UnifiedBannerView(activity, positionId, bannerListener, null, bidToken);
        }

        // setRefresh(0) is applied to each new view before loading starts.
        this.bannerView.setRefresh(0);
        // The outcome reaches this loader only through bannerListener, as either onADReceive or
        // onNoAD.
        this.bannerView.loadAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668833L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void reportBiddingLoss(String winnerAdnId, int price) {
        long startTime = System.currentTimeMillis();
        if (this.bannerView != null) {
            LogUtil.debug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerAdnId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // Passes the price, the code 1 and the winner id; nothing is sent if loadAd never
            // created a view.
            this.bannerView.sendLossNotification(price, 1, winnerAdnId);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668833L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (this.bannerView != null) {
            // Reports the base class's bidPrice as the winning price, and is skipped when no view
            // exists.
            this.bannerView.sendWinNotification(this.bidPrice);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668833L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
