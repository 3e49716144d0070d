/*
 * Loads a half-screen interstitial from the com.qq.e SDK and links it to the base loader's
 * lifecycle. loadAd needs an Activity: without one it skips to the next source and records a
 * failure. With one, it builds a listener that turns SDK callbacks into loader steps, creates the
 * ad, applies the mute setting and starts the load. On receipt the price and request id are taken
 * and loaded is reported; on no fill a bid status is sent and the next source is tried. Win and
 * loss notices go back to the SDK, and advertiser data is read by reflection from the SDK's inner
 * objects.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtHalfScreenInterstitialAd extends BaseRewardVideoLoader {

    /**
     * Null until loadAd has an Activity. It is then used by show, the bid notices, destroy and the
     * reflective read.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtHalfScreenInterstitialAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, adPositionItem, listener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAd() {
        long ts = System.currentTimeMillis();
        // The SDK ad can't be created without an Activity. loadNext hands the load to the next
        // source, and the failure is recorded with the same message.
        if (getActivity() == null) {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtil.info(AD_LOG_TAG, errorMsg);
            loadNext();
            loadFailStat(errorMsg);
            // The toast with the scene ad id is shown only in debug mode.
            if (AdCoreConfig.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - ts;
            if (elapsed > 1700818668840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Built on each load. The callbacks read the interstitialAd field, which is assigned below
        // before loadAD, so they see the ad of this load.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                long ts = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price and level are read once the ad has arrived, for the base loader's bidding;
                // the request id comes from getExtraInfo.
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyRequestId(interstitialAd.getExtraInfo());
                // Set before onAdLoaded so the listener already sees the loader as loaded.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1700818668840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoCached() {
                long ts = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1700818668840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAD(AdError adError) {
                long ts = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // A bid status with an empty token and a zero price goes out before the load moves
                // on to the next source.
                sendBidStatus("", 0, 3);
                loadNext();
                // The failure record holds the SDK's error code followed by its message.
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1700818668840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADOpened() {
                long ts = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1700818668840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposure() {
                long ts = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1700818668840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADClicked() {
                long ts = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1700818668840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADLeftApplication() {
                long ts = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1700818668840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADClosed() {
                long ts = System.currentTimeMillis();
                LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1700818668840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRenderSuccess() {
                long ts = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1700818668840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRenderFail() {
                long ts = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1700818668840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        };
        Activity activity = getActivity();
        // Without extraParam the three-argument constructor is used. Otherwise extraParam goes in
        // as the last argument, with null before it.
        if (TextUtils.isEmpty(extraParam)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, extraParam);
        }
        // Set after the ad is built and before loadAD, so the loaded video follows the mute
        // setting.
        applyVideoOption();
        interstitialAd.loadAD();
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1700818668840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void applyVideoOption() {
        long ts = System.currentTimeMillis();
        if (interstitialAd != null) {
            // A mutedConfig of 0 leaves the SDK default. 1 mutes autoplay and the detail page. Any
            // other value unmutes both: mutedConfig = 2 gives mute = false.
            if (mutedConfig != 0) {
                boolean mute = mutedConfig == 1 ? true : false;
                VideoOption option = new VideoOption.Builder()
                        .setAutoPlayMuted(mute)
                        .setDetailPageMuted(mute)
                        .build();
                interstitialAd.setVideoOption(option);
            }
        }
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1700818668840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    @Override
    public boolean isSupportCalculateECPM() {
        long ts = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1700818668840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long ts = System.currentTimeMillis();
        // Does nothing if loadAd never made the ad. The mute option is applied again just before
        // showing.
        if (interstitialAd != null) {
            applyVideoOption();
            interstitialAd.show(activity);
        }
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1700818668840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    @Override
    public void destroy() {
        long ts = System.currentTimeMillis();
        // The base loader is torn down first, then the SDK ad is released.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1700818668840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void reportBiddingWin() {
        long ts = System.currentTimeMillis();
        if (interstitialAd != null) {
            // The win notice carries bidPrice, the loader's price for this ad.
            interstitialAd.sendWinNotification(bidPrice);
        }
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1700818668840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void reportBiddingLoss(String token, int ecpm) {
        long ts = System.currentTimeMillis();
        if (interstitialAd != null) {
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + token + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            // Passes the winning eCPM, the constant 1 and the token, in the SDK's argument order.
            interstitialAd.sendLossNotification(ecpm, 1, token);
        }
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1700818668840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long ts = System.currentTimeMillis();
        // Returns the JSON from collectAdvertiserInfo as is; anything it throws reaches the
        // caller.
        JSONObject jsonObject = this.collectAdvertiserInfo();
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1700818668840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jsonObject;
    }

    /**
     * 获取广告厂商详细返回数据
     */
    protected JSONObject collectAdvertiserInfo() throws Throwable {
        // Walks a chain of private fields inside the SDK ad. The first is read from the ad's
        // grandparent class, and the last two from superclasses of the object held. A null at any
        // step but the last makes the next getClass() throw NullPointerException, which
        // propagates. A null at the last step is returned.
        long ts = System.currentTimeMillis();
        Object adFacade = FieldValueReader.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass
                (), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adImplement = FieldValueReader.getFieldValue(adFacade, adFacade.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adBase = FieldValueReader.getFieldValue(adImplement, adImplement.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adCore = FieldValueReader.getFieldValue(adBase, adBase.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adData = FieldValueReader.getFieldValue(adCore, adCore.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adInfoV3 = FieldValueReader.getFieldValue(adData, adData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerOuterAdInfoV3 = FieldValueReader.getFieldValue(adInfoV3, adInfoV3.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is cast to JSONObject; a value of another type throws ClassCastException.
        JSONObject adExternal = (JSONObject) FieldValueReader.getFieldValue(innerOuterAdInfoV3, innerOuterAdInfoV3.getClass()
                .getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1700818668840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adExternal;
    }
}
