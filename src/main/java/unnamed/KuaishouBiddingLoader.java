/*
 * Loads Kuaishou ads for a position, either directly or through a server-to-server bid. In bidding
 * mode, loadAfterInit gets a bid token from the Kuaishou SDK and sends it through
 * KuaiShouBiddingClient. On an accepted first bid it rewrites that bid's price and win URL, keeps
 * the JSON of the result in bidResponse, and hands the price and notice URLs to onS2sBidResponse;
 * any scene built afterwards by buildScene carries that JSON. Failures are posted to the main
 * thread and end in handleLoadFail, which moves to the next loader, records the failure and sends
 * a loss notice. reportS2sWin and reportS2sLoss fill placeholders in the stored notice URLs and
 * send them by HTTP, while setAdvertisersEvent copies advertiser details into the statistics bean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.BiddingAdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.BiddingCallback;
import com.telmeno.core.base.net.HttpRequest;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract, so concrete loaders extend it; buildScene, runIfSdkReady and applyStatisticsExtras are
 * protected helpers they can call.
 */
public abstract class KuaishouBiddingLoader extends BiddingAdLoader {

    /**
     * Written into the loss URL's type placeholder when the winning loader's source type equals
     * one fixed string.
     */
    private static final int TYPE_PRIMARY = 1;
    /**
     * Written into the loss URL's type placeholder for any other winning source type, which also
     * selects a source-type string.
     */
    private static final int TYPE_SECONDARY = 2;
    /**
     * JSON of the rewritten bid response, set only after an accepted bid; buildScene passes it to
     * the SDK only when it is non-empty.
     */
    protected String bidResponse;

    public KuaishouBiddingLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkParseAdsourceId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sdkParseAdsourceId);
    }

    /** The kind of ad of the unit's type, as KuaishouLoaderFactory numbers the Kuaishou loaders; loaders of other types say their own. */
    @Override
    protected AdSourceType getAdSourceType() {
        switch (positionType) {
            case 3:
                return AdSourceType.SPLASH;
            case 4:
                return AdSourceType.REWARD_VIDEO;
            case 11:
                return AdSourceType.FULL_VIDEO;
            case 1: case 2: case 7:
                return AdSourceType.FEED;
            // Position types not listed here get no ad source type.
            default:
                return null;
        }
    }

    /**
     * Posts handleLoadFail to the main thread through MainThreadPoster, so a failure reported from
     * a network callback is not handled inline; this method returns before the failure is handled.
     */
    private void runLoadTask(String errorCode, String errorMessage) {
        long startTime = System.currentTimeMillis();
        MainThreadPoster.postMain(() -> handleLoadFail(errorCode, errorMessage));
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1700818667208L) {
            System.out.println(endTime + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when the SDK has no load manager; otherwise it asks for a token for the scene
     * from buildScene, which includes the reward callback data and any stored bidResponse.
     */
    private String getBidToken() {
        long startTime = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1700818667208L) {
                System.out.println(endTime + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // A null or empty token here makes loadAfterInit fail with code 504 before any bid request
        // is sent.
        String inputToken = KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build());
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1700818667208L) {
            System.out.println(endTime + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
        return inputToken;
    }

    /**
     * Success callback of the loss-notice request sent by reportS2sLoss; it only writes a debug
     * log and ignores the response body.
     */
    private void onBidResponse(String response) {
        long startTime = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1700818667208L) {
            System.out.println(endTime + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure callback of the loss-notice request; the error is not inspected and the notice is
     * not sent again.
     */
    private void onBidError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1700818667208L) {
            System.out.println(endTime + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback of the win-notice request sent by reportS2sWin; it only logs.
     */
    private void onReportSuccess(String response) {
        long startTime = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1700818667208L) {
            System.out.println(endTime + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure callback of the win-notice request; like the loss side, it only logs.
     */
    private void onReportError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1700818667208L) {
            System.out.println(endTime + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Common end of every bid failure posted by runLoadTask.
     */
    private void handleLoadFail(String code, String message) {
        long startTime = System.currentTimeMillis();
        // Once isTimeOut is set, later failures are dropped, so a timed-out load does not trigger
        // loadNext, a failure stat or a loss notice again.
        if (isTimeOut) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1700818667208L) {
                System.out.println(endTime + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loadNext();
        // Code and message are joined with a fixed separator into one failure string.
        loadFailStat(code + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + message);
        // Sends nothing unless a loss notice URL was stored by an earlier bid.
        reportS2sLoss();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1700818667208L) {
            System.out.println(endTime + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null extras, or extras without the key, leave the placement request id as it was; a present
     * value is stored through toString.
     */
    protected void applyStatisticsExtras(Map<String, Object> extras) {
        long startTime = System.currentTimeMillis();
        if (extras != null) {
            Object placementRequestId = extras.get(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            if (placementRequestId != null) {
                mStatisticsAdBean.setPlacementRequestId(placementRequestId.toString());
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1700818667208L) {
            System.out.println(endTime + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fills the stored loss notice URL with the winning price and the winner's source type, then
     * sends it.
     */
    @Override
    protected void reportS2sLoss() {
        long startTime = System.currentTimeMillis();
        if (lossNoticeUrl != null) {
            // The winning loader's source type decides both the type number and the source-type
            // string.
            String adSourceType = winnerLoader.getSource().getSourceType();
            int type = TYPE_PRIMARY;
            if (!adSourceType.equals(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}))) {
                type = TYPE_SECONDARY;
            }
            // Primary winners keep this initial string; only secondary winners go through the
            // lookup below.
            String sourceTypeString = com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{});
            if (type == TYPE_SECONDARY) {
                int sourceIndex = -1;
                // The hash switch picks a candidate and equals confirms it, so a type whose hash
                // matches but whose text differs keeps index -1.
                switch (adSourceType.hashCode()) {
                    case 67034:
                        if (adSourceType.equals(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 0;
                        }
                        break;
                    case 70423:
                        if (adSourceType.equals(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 1;
                        }
                        break;
                    case 93498907:
                        if (adSourceType.equals(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 2;
                        }
                        break;
                    default:
                        break;
                }
                // Indexes 0 to 2 map the three recognised source types to their strings; -1 falls
                // to the default string.
                switch (sourceIndex) {
                    case 0:
                        sourceTypeString = com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{});
                        break;
                    case 1:
                        sourceTypeString = com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{});
                        break;
                    case 2:
                        sourceTypeString = com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{});
                        break;
                    default:
                        sourceTypeString = com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{});
                        break;
                }
            }

            // String.replace swaps every literal occurrence of each placeholder, for example
            // winnerPrice 350 becomes "350" and TYPE_SECONDARY becomes "2"; a placeholder missing
            // from the URL leaves it unchanged.
            String lossUrl = lossNoticeUrl.replace(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), String.valueOf(winnerPrice))
                    .replace(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), String.valueOf(type))
                    .replace(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), sourceTypeString);
            LogUtil.debug(AD_LOG_TAG + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + lossNoticeUrl);
            LogUtil.debug(AD_LOG_TAG + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + lossUrl);

            // The response and error only reach the logging callbacks, so the outcome of the
            // notice does not change the load flow.
            HttpRequest r = (HttpRequest) HttpRequest.requestBuilder(AdCoreConfig.getApplication()).url(lossUrl).success((response) -> {
                this.onBidResponse(response);
            }).fail((error) -> {
                this.onBidError(error);
            }).build();
            r.request();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1700818667208L) {
            System.out.println(endTime + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportS2sWin() {
        long startTime = System.currentTimeMillis();
        // Sends nothing unless a win notice URL was stored by an earlier bid.
        if (winNoticeUrl != null) {
            LogUtil.debug(AD_LOG_TAG + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + getEcpmByProperty());
            // Two placeholders are filled: this loader's price from getEcpmByProperty and
            // secondPrice, for example 12.5 and 8.0 become "12.5" and "8.0".
            String winUrl = winNoticeUrl.replace(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), String.valueOf(getEcpmByProperty()))
                    .replace(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), String.valueOf(secondPrice));
            LogUtil.debug(AD_LOG_TAG + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + winUrl);
            HttpRequest r = (HttpRequest) HttpRequest.requestBuilder(AdCoreConfig.getApplication()).url(winUrl).success((response) -> {
                this.onReportSuccess(response);
            }).fail((error) -> {
                this.onReportError(error);
            }).build();
            r.request();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1700818667208L) {
            System.out.println(endTime + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isSupportC2s() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1700818667208L) {
            System.out.println(endTime + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean isSupportCalculateECPM = isBiddingMode();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1700818667208L) {
            System.out.println(endTime + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
        return isSupportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        //判断是否是Bidding模式，Bidding模式则需要先获取竞价参数，再执行加载广告
        if (isBiddingMode()) {
            String bidToken = getBidToken();
            // TextUtils.isEmpty covers both null and "" from getBidToken.
            if (TextUtils.isEmpty(bidToken)) {
                //竞价请求参数为空或空串，按失败处理
                runLoadTask(String.valueOf(504), com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1700818667208L) {
                    System.out.println(endTime + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The bid result comes back through this callback; the loader does nothing else until
            // it arrives.
            KuaiShouBiddingClient.getInstance().requestBid(bidToken, positionId, ip, new BiddingCallback() {
                @Override
                public void onSuccess(Object response) {
                    long startTime = System.currentTimeMillis();
                    // The response must be a KuaiShouS2SBiddingBean.Resp, because it is cast
                    // without a check.
                    handleResponse((KuaiShouS2SBiddingBean.Resp) response);
                    long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1700818667207L) {
                        System.out.println(endTime + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFail(String errorString) {
                    long startTime = System.currentTimeMillis();
                    long startTimeE = System.currentTimeMillis();
                    // A transport-level failure is reported with code 510 and the client's error
                    // string.
                    KuaishouBiddingLoader.this.runLoadTask(String.valueOf(510), errorString);
                    long endTimeE = System.currentTimeMillis() - startTimeE;
                    if (endTimeE > 1700818667208L) {
                        System.out.println(endTimeE + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                    }
                    long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1700818667207L) {
                        System.out.println(endTime + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                    }
                }

                // Accepts the bid only when the result is 1 and at least one bid exists; every
                // other case falls through to the failure report at the end.
                public void handleResponse(KuaiShouS2SBiddingBean.Resp response) {
                    long startTime = System.currentTimeMillis();
                    KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = response.getKsOriginResponse();
                    String result = String.valueOf(ksOriginResponse.getResult());
                    String errorMsg = ksOriginResponse.getErrorMsg();
                    List<KuaiShouS2SBiddingBean.AdBids> adBidsList = ksOriginResponse.getAdBidsList();
                    if (ksOriginResponse.getResult() == 1L && !adBidsList.isEmpty()) {
                        //此处只取第一条
                        KuaiShouS2SBiddingBean.AdBids ksOriginAd = adBidsList.get(0);

                        if (!TextUtils.isEmpty(String.valueOf(ksOriginAd.getBidEcpm()))) {
                            String winUrl = ksOriginAd.getWinNoticeUrl();
                            // The bid's ecpm replaces a placeholder in its win URL, but only when
                            // that URL is non-empty.
                            long ecpm = ksOriginAd.getEcpm();
                            if (!TextUtils.isEmpty(winUrl)) {
                                winUrl = winUrl.replace(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), String.valueOf(ecpm));
                            }
                            try {
                                // Builds a new response in which the first bid carries the ecpm as
                                // its bidEcpm and the rewritten win URL; ksOriginResponse itself
                                // is left unchanged by the protobuf builders.
                                KuaiShouS2SBiddingBean.KsOriginResponse sdkResponse = ksOriginResponse.toBuilder()
                                        .setAdBids(0,
                                                ksOriginResponse.getAdBids(0).toBuilder()
                                                        .setBidEcpm(ecpm)
                                                        .setWinNoticeUrl(winUrl)
                                                        .build()).build();
                                // JsonFormat turns the rebuilt message into the JSON string that
                                // buildScene later gives to the SDK.
                                bidResponse = JsonFormat.printToString(sdkResponse);
                                // The ecpm is divided by 100 for the bid price, so 1250 becomes
                                // 12.5.
                                Double msg = ksOriginAd.getEcpm() / 100.0;
                                long startTimeK = System.currentTimeMillis();
                                // Hands over the JSON, the price, the rewritten win URL and the
                                // bid's raw loss URL.
                                onS2sBidResponse(bidResponse, msg, winUrl, ksOriginAd.getLossNoticeUrl());
                                long endTimeK = System.currentTimeMillis() - startTimeK;
                                if (endTimeK > 1700818667208L) {
                                    System.out.println(endTimeK + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                                }
                                long endTime = System.currentTimeMillis() - startTime;
                                if (endTime > 1700818667207L) {
                                    System.out.println(endTime + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                                }
                                // Returning here keeps an accepted bid from reaching the failure
                                // report below.
                                return;
                            } catch (Exception e) {
                                // Any exception while rebuilding or printing the response turns
                                // into code 512 with a fixed message and continues as a failure.
                                errorMsg = com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{});
                                result = String.valueOf(512);
                            }
                        }
                    }
                    if (TextUtils.isEmpty(result)) {
                        result = String.valueOf(512);
                    }

                    // An empty error message from the server is replaced with a fixed default.
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{});
                    }
                    long startTimeE = System.currentTimeMillis();
                    // The server's result becomes the failure code: a result of 0 reports "0", and
                    // a result of 1 with no bids reports "1".
                    KuaishouBiddingLoader.this.runLoadTask(result, errorMsg);
                    long endTimeE = System.currentTimeMillis() - startTimeE;
                    if (endTimeE > 1700818667208L) {
                        System.out.println(endTimeE + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                    }
                    long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1700818667207L) {
                        System.out.println(endTime + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            //非BIDDING模式，不需要调用getBidRequestToken方法进行请求
            loadNormally();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1700818667208L) {
            System.out.println(endTime + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the task only when the SDK has a load manager; otherwise it moves to the next loader
     * and records a fixed failure stat, without the isTimeOut check, thread hop or loss notice of
     * handleLoadFail.
     */
    protected void runIfSdkReady(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        } else {
            runnable.run();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1700818667208L) {
            System.out.println(endTime + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a new builder on each call, and positionId must parse as a long or Long.parseLong
     * throws NumberFormatException.
     */
    protected KsScene.Builder buildScene() {
        long startTime = System.currentTimeMillis();
        //设置激励回调透传信息
        KsScene.Builder scene = new KsScene.Builder(Long.parseLong(positionId));
        // Two entries carry the reward callback user id and extra data to the SDK.
        Map<String, String> rewardCallbackData = new HashMap<>();
        rewardCallbackData.put(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), makeRewardCallbackUserid());
        rewardCallbackData.put(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), makeRewardCallbackExtraData());
        scene.rewardCallbackExtraData(rewardCallbackData);
        // The stored bid response is attached only after an accepted bid, so non-bidding scenes go
        // without it.
        if (!TextUtils.isEmpty(bidResponse)) {
            scene.setBidResponse(bidResponse);
        }

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1700818667208L) {
            System.out.println(endTime + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
        return scene;
    }

    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();
        AdInfo advertisersInformation = null;
        try {
            // Any Throwable, including a failed cast to AdInfo, is logged and treated as no
            // advertiser information.
            advertisersInformation = (AdInfo) getAdvertisersInformation();
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.error(null, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
        if (advertisersInformation != null) {
            AdInfo.AdBaseInfo adBaseInfo = advertisersInformation.adBaseInfo;
            if (adBaseInfo != null) {
                // With an app name present, the app name, developer and package are recorded;
                // otherwise only the product name is stored as the app name.
                if (!TextUtils.isEmpty(adBaseInfo.appName)) {
                    mStatisticsAdBean.setAdAppName(advertisersInformation.adBaseInfo.appName);
                    mStatisticsAdBean.setAdAppDeveloperName(advertisersInformation.adBaseInfo.corporationName);
                    mStatisticsAdBean.setAdAppPackageName(advertisersInformation.adBaseInfo.appPackageName);
                } else {
                    mStatisticsAdBean.setAdAppName(advertisersInformation.adBaseInfo.productName);
                }
                // The ad description is recorded in both cases.
                mStatisticsAdBean.setAdDesc(advertisersInformation.adBaseInfo.adDescription);
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1700818667208L) {
            System.out.println(endTime + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }

}
