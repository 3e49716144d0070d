/*
 * Loads reward video ads through the RewardVideoAD SDK classes as a bidding-capable AdLoader, and
 * chooses in loadAfterInit between a server-to-server (S2S) bid and a normal load. In S2S mode
 * (biddingMode 1, read once in the constructor) with property 5, it fetches a buyer id token and
 * asks BidManager for a bid. On the main thread it then either passes the first bid's token, price
 * and notice URLs to onS2sBidResponse, or records a failure and moves on with loadNext. S2S win
 * and loss outcomes are reported by filling placeholders in the win or loss notice URL and firing
 * an HTTP request, while client-side bidding outcomes go to the subclass hooks reportBiddingWin
 * and reportBiddingLoss. Subclasses build the ad with createRewardVideoAd, record price and
 * request id through applyEcpmPrice and applyRequestId, and share the weak-referenced Activity
 * that getActivity caches.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.Md5Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdSourceTypeResolver;
import com.telmeno.core.adcore.ad.loader.BiddingAdLoader;
import com.telmeno.core.adcore.ad.loader.config.BiddingConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.NativeAdContainer;
import com.telmeno.core.adcore.ad.view.style.StyleView;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.BiddingCallback;
import com.telmeno.core.base.net.HttpRequest;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 激励视频广告加载类
 */
public abstract class BaseRewardVideoLoader extends BiddingAdLoader {

    /**
     * Read once from the BiddingConfig singleton in the constructor, so a loader keeps one mode
     * for its whole life; the value 1 (CODE_ONE) is what isBiddingModeS2s treats as
     * server-to-server bidding.
     */
    protected final int biddingMode;
    /**
     * Token inside the win and loss notice URLs that is replaced by the price, or by an empty
     * string when the price is 0.
     */
    private static final String pricePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Token inside the loss notice URL that is replaced by the reason argument of sendBidStatus.
     */
    private static final String reasonPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Token inside the loss notice URL that is replaced by the numeric code argument of
     * sendBidStatus.
     */
    private static final String codePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Shared integer codes: CODE_ONE is compared with biddingMode, CODE_NONE marks a missing ecpm
     * in applyEcpmPrice, and CODE_ONE and CODE_FOUR are sent as status codes in loss notices.
     */
    public interface BiddingCodes {
        int CODE_ONE = 1;
        int CODE_TWO = 2;
        int CODE_THREE = 3;
        int CODE_FOUR = 4;
        int CODE_FIVE = 5;
        int CODE_NONE = -1;
    }

    /**
     * The superclass sets up source, position config, listener and params before biddingMode is
     * fixed, so nothing in the super constructor sees this class's mode.
     */
    public BaseRewardVideoLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adSourceId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, adSourceId);
        this.biddingMode = BiddingConfig.getInstance().getBiddingMode();
        // Resolves and caches the Activity while the passed Context is still at hand, so later
        // isSupportCache and ad creation can reuse the weak reference.
        getActivity();
    }

    /**
     * Callback for a failed win-notice request sent by reportS2sWin; it only logs.
     */
    private void logBidError(VolleyError volleyError) {
        long t = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (System.currentTimeMillis() - t > 1700818668832L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callback for a successful loss-notice request sent by sendBidStatus; it only logs.
     */
    private void logUrlSuccess(String response) {
        long t = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (System.currentTimeMillis() - t > 1700818668832L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callback for a failed loss-notice request sent by sendBidStatus; it only logs.
     */
    private void logUrlError(VolleyError volleyError) {
        long t = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (System.currentTimeMillis() - t > 1700818668832L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callback for a successful win-notice request sent by reportS2sWin; it only logs.
     */
    private void logBidSuccess(String response) {
        long t = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (System.currentTimeMillis() - t > 1700818668832L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 尝试调用IAdListener2的onAdShowFailed函数
     */
    protected void notifyAdShowFailed(int code, String message) {
        long t = System.currentTimeMillis();
        // Copied to a local so the null check and the call below use the same listener; with no
        // listener nothing is reported, and listeners that are not IAdListener2 get the
        // no-argument callback without the code and message.
        IAdListener adListener = this.adListener;
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                this.adListener.onAdShowFailed();
            }
        }
        if (System.currentTimeMillis() - t > 1700818668832L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the current source's eCPM from one of three inputs, picked by property and bidding
     * mode.
     */
    protected void applyEcpmPrice(int ecpm, String rewardAdPrice) {
        long t = System.currentTimeMillis();
        // With property 5 the price comes from bidding: in S2S mode the stored s2sPrice is used,
        // otherwise the ecpm is taken as hundredths, so ecpm 1250 gives 12.5.
        if (this.property == 5) {
            if (biddingMode == BiddingCodes.CODE_ONE) {
                // A null s2sPrice leaves the current price unchanged rather than writing a null.
                if (s2sPrice != null) {
                    setCurADSourceEcpmPrice(s2sPrice);
                }
            } else if (ecpm != BiddingCodes.CODE_NONE) {
                setCurADSourceEcpmPrice(ecpm / 100.0);
            }
        } else {
            // Any other property parses rewardAdPrice as a double, e.g. "8.5" gives 8.5; a null or
            // unparsable string throws, which is swallowed and leaves the price unchanged.
            try {
                setCurADSourceEcpmPrice(Double.valueOf(rewardAdPrice));
            } catch (Exception e) {
            }
        }
        if (System.currentTimeMillis() - t > 1700818668832L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies the placement request id out of the ad's extra map into the statistics bean; a null
     * map, a missing key or a non-String value leaves the bean untouched.
     */
    protected void applyRequestId(Map<String, Object> mediaExtra) {
        long t = System.currentTimeMillis();
        if (mediaExtra != null) {
            Object request_id = mediaExtra.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (request_id instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) request_id);
            }
        }
        if (System.currentTimeMillis() - t > 1700818668832L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long t = System.currentTimeMillis();
        // Superclass bookkeeping runs first so winnerEcpm is available to the report below.
        super.biddingECPMLoss(adLoader);
        // Only client-side bidding is reported here; S2S losses go through reportS2sLoss and the
        // loss notice URL instead.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            // The network name sent to the subclass is one of two fixed strings, chosen by whether
            // the winning loader's source type matches a single value.
            String winNetWorkType = adLoader.getSource().getSourceType().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) :
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            reportBiddingLoss(winNetWorkType, winnerEcpm);
        }
        if (System.currentTimeMillis() - t > 1700818668832L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        long t = System.currentTimeMillis();
        super.biddingECPMWin(adLoader);
        // As with losses, S2S wins are left to reportS2sWin.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            reportBiddingWin();
        }
        if (System.currentTimeMillis() - t > 1700818668832L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected abstract void reportBiddingLoss(String winNetWork, int ecpmPrice);

    protected abstract void reportBiddingWin();

    @Override
    protected void reportS2sLoss() {
        long t = System.currentTimeMillis();
        // The MD5 of the winner's source type goes out as the loss reason, with the winner's eCPM
        // and code CODE_ONE; sendBidStatus only sends when a loss notice URL was received and S2S
        // mode with property 5 is active.
        sendBidStatus(Md5Utils.md5(winnerLoader.getSource().getSourceType()), winnerEcpm, BiddingCodes.CODE_ONE);
        if (System.currentTimeMillis() - t > 1700818668832L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportS2sWin() {
        long t = System.currentTimeMillis();
        // The win notice goes out only when a win URL came back from the S2S bid, property is 5
        // and the mode is S2S; otherwise nothing is sent.
        if (winNoticeUrl != null && property == 5 && biddingMode == 1) {
            // The price placeholder becomes winNoticePrice, or an empty string when it is 0; the
            // URL is stored back in the field before the request is built.
            winNoticeUrl = winNoticeUrl.replace(pricePlaceholder, winNoticePrice == 0 ? "" : String.valueOf(winNoticePrice));
            ((HttpRequest) HttpRequest.builder(AdCoreConfig.getApplication()).url(winNoticeUrl).success(res -> logBidSuccess(res)).fail(volleyError -> logBidError(volleyError))
                    .build()).request();
        }
        if (System.currentTimeMillis() - t > 1700818668832L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long t = System.currentTimeMillis();
        // Delegates to AdSourceTypeResolver, which is handed this loader.
        AdSourceType asType = AdSourceTypeResolver.resolve(this);
        if (System.currentTimeMillis() - t > 1700818668832L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return asType;
    }

    @Override
    protected boolean isBiddingModeS2s() {
        long t = System.currentTimeMillis();
        // Mode 1 is S2S; every other value, including the client-side modes, returns false.
        boolean isBidS2s = this.biddingMode == 1;
        if (System.currentTimeMillis() - t > 1700818668832L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isBidS2s;
    }

    @Override
    protected boolean isSupportC2s() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() - t > 1700818668832L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Client-to-client bidding is always reported as supported by this loader type.
        return true;
    }

    @Override
    public boolean isSupportCache() {
        long t = System.currentTimeMillis();
        // Caching is allowed only when an Activity can be resolved, since the cached ad needs one
        // to be shown.
        boolean isSupport = getActivity() != null;
        if (System.currentTimeMillis() - t > 1700818668832L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupport;
    }

    @Override
    protected void loadAfterInit() {
        long t = System.currentTimeMillis();
        // S2S bidding applies only when property is 5 and biddingMode is 1; every other
        // combination clears any S2S state and loads normally.
        if (this.property == 5) {
            if (biddingMode == BiddingCodes.CODE_ONE) {
                // The buyer id token from the SDK manager is sent in the bid request; the request
                // is only made when the token is non-empty.
                String token = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                // Without a token no bid can be requested, so the failure is recorded and the next
                // loader in the chain is started; the early return skips the bid request.
                if (TextUtils.isEmpty(token)) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    if (System.currentTimeMillis() - t > 1700818668832L) {
                        System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                BidManager bidmanager = BidManager.getInstance();
                // The bid request carries the GDT app id, this position id, the token and the ip
                // field; its callbacks may arrive off the main thread, so results are posted back
                // before touching loader state.
                bidmanager.requestBid(getGdtAppId(), positionId, token, ip, new BiddingCallback() {
                    @Override
                    public void onSuccess(Object resp) {
                        long t = System.currentTimeMillis();
                        // The response object is cast to the bid response type; any other type
                        // would throw a ClassCastException here.
                        handleSuccess((GDTS2SBiddingBean.Resp) resp);
                        if (System.currentTimeMillis() - t > 1700818668831L) {
                            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        long t = System.currentTimeMillis();
                        // Transport-level bid failures are reported with code 510 and the
                        // callback's message.
                        reportFailure(String.valueOf(510), errorMessage);
                        if (System.currentTimeMillis() - t > 1700818668831L) {
                            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    public void handleSuccess(GDTS2SBiddingBean.Resp resp) {
                        long t = System.currentTimeMillis();
                        // The response is handled on the main thread, where loadNext and the price
                        // setters are used.
                        MainThreadPoster.postMain(() -> {
                            handleResponse(resp);
                        });
                        if (System.currentTimeMillis() - t > 1700818668831L) {
                            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void handleResponse(GDTS2SBiddingBean.Resp resp) {
                        long t = System.currentTimeMillis();
                        // The token from the response is passed on as the ad markup string that
                        // createRewardVideoAd later feeds to the SDK when non-empty.
                        String admStr = resp.getToken();
                        List<GDTS2SBiddingBean.SeatBid> seatBidList = resp.getSeatbidList();
                        boolean success = false;
                        // Only the first seat and its first bid are used; an empty seat list or
                        // bid list falls through to the failure path.
                        if (!seatBidList.isEmpty()) {
                            List<GDTS2SBiddingBean.Bid> bidList = seatBidList.get(0).getBidList();
                            if (!bidList.isEmpty()) {
                                GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                if (String.valueOf(bid.getPrice()) != null) {
                                    try {
                                        // The bid price is in hundredths, e.g. 880 becomes 8.8; an
                                        // exception here or in onS2sBidResponse leaves success
                                        // false.
                                        Double price = bid.getPrice() / 100.0;
                                        // Passes the token, the converted price and the bid's nurl
                                        // and lurl values to onS2sBidResponse.
                                        onS2sBidResponse(admStr, price, bid.getNurl(), bid.getLurl());
                                        success = true;
                                    } catch (Exception exception) {
                                        success = false;
                                    }
                                }
                            }
                        }
                        // On any failure the code defaults to 512; a non-empty reason code in the
                        // response replaces it, and a matching known value appends a fixed
                        // description to the message.
                        if (!success) {
                            String code = String.valueOf(512);
                            String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                            if (!TextUtils.isEmpty(resp.getNbr())) {
                                code = resp.getNbr();
                                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    errMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    errMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    errMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    errMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    errMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    errMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    errMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    errMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    errMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                    errMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                            }
                            // Failure handling is posted to the main thread like the success path.
                            reportFailure(code, errMsg);

                        }
                        if (System.currentTimeMillis() - t > 1700818668831L) {
                            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void reportFailure(String s, String s2) {
                        long t = System.currentTimeMillis();
                        MainThreadPoster.postMain(() -> {
                            handleFailure(s, s2);
                        });
                        if (System.currentTimeMillis() - t > 1700818668831L) {
                            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void handleFailure(String code, String errMsg) {
                        long t = System.currentTimeMillis();
                        // The next loader is started before stats and the loss notice, so the
                        // waterfall continues even if reporting fails.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                        // Sends the loss notice with an empty reason, price 0 (an empty price
                        // placeholder) and code CODE_FOUR.
                        sendBidStatus("", 0, BiddingCodes.CODE_FOUR);
                        if (System.currentTimeMillis() - t > 1700818668831L) {
                            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                });
            } else {
                // Clears token and price so nothing from an earlier S2S response carries into this
                // normal load.
                s2sToken = null;
                s2sPrice = null;
                loadNormally();
            }
        } else {
            s2sToken = null;
            s2sPrice = null;
            // Same reset for non-bidding properties before the normal load.
            loadNormally();
        }
        if (System.currentTimeMillis() - t > 1700818668832L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fills the loss notice URL's price, reason and code placeholders and fires it; ecpm 0 fills
     * the price with an empty string. Nothing is sent unless a loss URL exists, property is 5 and
     * the mode is S2S.
     */
    protected void sendBidStatus(String reason, int ecpm, int code) {
        long t = System.currentTimeMillis();
        if (lossNoticeUrl != null && property == 5 && biddingMode == 1) {
            // The replaced URL is written back into lossNoticeUrl before the request is sent.
            lossNoticeUrl = lossNoticeUrl.replace(pricePlaceholder, ecpm == 0 ? "" : String.valueOf(ecpm))
                    .replace(reasonPlaceholder, reason)
                    .replace(codePlaceholder, String.valueOf(code));
            LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrl);
            ((HttpRequest) HttpRequest.builder(AdCoreConfig.getApplication()).url(lossNoticeUrl).success(res -> logUrlSuccess(res)).fail(volleyError -> logUrlError(volleyError))
                    .build()).request();
        }
        if (System.currentTimeMillis() - t > 1700818668832L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected RewardVideoAD createRewardVideoAd(final Context ctx, String posId, RewardVideoADListener adListener,
                                                String adm) {
        long t = System.currentTimeMillis();
        // mutedConfig 0 leaves muted null so the SDK's own default is used; 1 gives muted false
        // and any other value gives muted true.
        Boolean muted = null;
        if (mutedConfig != 0) {
            muted = !(mutedConfig == 1);
        }
        RewardVideoAD madRewardAD;
        // No markup means a plain load; with S2S markup the markup constructor is used, and it
        // needs an explicit flag, so a null muted becomes true.
        if (TextUtils.isEmpty(adm)) {
            madRewardAD = muted == null ? new RewardVideoAD(ctx, posId, adListener) : new RewardVideoAD(ctx, posId, adListener, muted);
        } else {
            madRewardAD = muted != null ? new RewardVideoAD(ctx, posId, adListener, muted, adm) : new RewardVideoAD(ctx, posId, adListener, true, adm);

        }

        // Server-side reward verification gets the user id and extra data from
        // makeRewardCallbackUserid and makeRewardCallbackExtraData; they are set before the ad is
        // returned to the caller, which loads it.
        final ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build();
        madRewardAD.setServerSideVerificationOptions(options);
        if (System.currentTimeMillis() - t > 1700818668832L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return madRewardAD;
    }

    public String getGdtAppId() {
        long t = System.currentTimeMillis();
        // The loader's source must be a GDTSource, or this cast throws a ClassCastException.
        String gAppId = ((GDTSource) getSource()).getAppId();
        if (System.currentTimeMillis() - t > 1700818668832L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return gAppId;
    }

    @Override
    protected void setAdvertisersEvent() {
        long t = System.currentTimeMillis();
        JSONObject feedsAdInfo = null;
        try {
            // A non-JSONObject result throws here and is caught below; a null result leaves
            // feedsAdInfo null, so no statistics are written.
            JSONObject nativeAdInfo = (JSONObject) getAdvertisersInformation();
            if (nativeAdInfo != null) {
                feedsAdInfo = new JSONObject();
                // Three top-level fields are copied, with missing ones stored as null.
                feedsAdInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nativeAdInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                feedsAdInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nativeAdInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                feedsAdInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nativeAdInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                // A nested JSON string is parsed for two more fields; if it is not valid JSON the
                // exception stops the copy after the first three fields.
                JSONObject appInfo = new JSONObject(nativeAdInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                feedsAdInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                feedsAdInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            // The collected info is logged only in debug builds.
            if (AdCoreConfig.isDebug()) {
                String fetchInfo = feedsAdInfo == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : feedsAdInfo.toString();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + fetchInfo);
            }
        } catch (Throwable throwable) {
            // Parse errors are logged, and the finally block still writes whatever was collected.
            throwable.printStackTrace();
            LogUtil.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // 即使解析中途出错，也上报已取到的信息
            if (feedsAdInfo != null) {
                mStatisticsAdBean.setAdAppName(feedsAdInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(feedsAdInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(feedsAdInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(feedsAdInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(feedsAdInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
        if (System.currentTimeMillis() - t > 1700818668832L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 返回Activity，同时保存到本地弱引用。
     */
    protected Activity getActivity() {
        long t = System.currentTimeMillis();
        // A live cached Activity is returned without resolving again.
        if (activityRef != null && activityRef.get() != null) {
            Activity act = activityRef.get();
            if (System.currentTimeMillis() - t > 1700818668832L) {
                System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return act;
        }

        // Otherwise the Activity behind the stored Context is tried first, then the current top
        // Activity.
        Activity rs = ActivityUtils.getActivityByContext(context);
        if (rs == null) {
            rs = ActivityUtils.getTopActivity();
        }
        // The result is cached even when null; a null or collected referent fails the check above,
        // so the next call resolves again.
        activityRef = new WeakReference<>(rs);
        Activity act = activityRef.get();
        if (System.currentTimeMillis() - t > 1700818668832L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return act;
    }

    protected WeakReference<Activity> activityRef;

    /** The bid info JSON the loaded ad carries; the base has no ad (GdtNativeExpressAd overrides it). */
    protected JSONObject extractBidInfo() throws Throwable {
        return null;
    }

    @Override
    protected NativeAdContainer wrapperRender(NativeAdContainer view) {
        long t = System.currentTimeMillis();
        // The container is wrapped in NativeAdContainerWrapper before it is returned to the render
        // pipeline.
        NativeAdContainerWrapper adView = new NativeAdContainerWrapper(view);
        if (System.currentTimeMillis() - t > 1700818668832L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    @Override
    protected StyleView wrapperRender(StyleView view) {
        long t = System.currentTimeMillis();
        // The style view is wrapped the same way, in StyleViewWrapper.
        StyleViewWrapper adView = new StyleViewWrapper(view);
        if (System.currentTimeMillis() - t > 1700818668832L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }
}
