/*
 * Loads ads through the ByteDance openadsdk inside the BiddingAdLoader framework. In bidding mode,
 * loadAfterInit sends a server-to-server bid request using the subclass's token. The reply is
 * handled on the main thread: a winning markup and price go to onS2sBidResponse, and any other
 * outcome goes to postLoadFailure; outside bidding mode the loader calls loadNormally. The bidAdm
 * field carries the markup from the bid reply into fillPriceMacro and buildAdSlot, so those steps
 * come after a reply has been stored. The remaining methods fire notice URLs parsed from JSON
 * arrays and copy ad metadata into mStatisticsAdBean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.BiddingAdLoader;
import com.telmeno.core.adcore.ad.loader.config.LoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.BiddingCallback;
import com.telmeno.core.base.net.HttpRequest;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class CsjBiddingAdLoader extends BiddingAdLoader {

    /**
     * Read only by buildAdSlot: when true, the slot builder gets supportRenderControl().
     */
    protected boolean renderControlEnabled;
    /**
     * Ad markup from the latest bid reply. It is null until processResponse stores one.
     * fillPriceMacro rewrites a price macro inside it, and buildAdSlot passes it to withBid when
     * it is non-empty.
     */
    protected String bidAdm;

    /**
     * Passes everything to the base loader unchanged; this class adds no state of its own at
     * construction.
     */
    protected CsjBiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener listener, AdWorkerParams params, String unitId) {
        super(context, adSource, positionConfigItem, listener, params, unitId);
    }

    @Override
    protected boolean isSupportC2s() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /** The kind of ad of the unit's type, as AdLoaderFactory numbers the CSJ loaders; loaders of other types say their own. */
    @Override
    protected AdSourceType getAdSourceType() {
        // Worked case: positionType 6 gives REWARD_VIDEO and 16 gives FEED. An unlisted number
        // such as 3 gives null, so callers comparing the result (as buildAdSlot does with SPLASH)
        // simply fall through.
        switch (positionType) {
            case 6:
                return AdSourceType.REWARD_VIDEO;
            case 7:
                return AdSourceType.FULL_VIDEO;
            case 17:
                return AdSourceType.INTERACTION;
            case 1: case 2: case 5: case 8: case 12: case 15: case 16: case 23: case 26: case 27:
                return AdSourceType.FEED;
            default:
                return null;
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    /**
     * Token for the server-to-server bid. loadAfterInit calls it twice, once for the emptiness
     * check and once for the request, so it should give the same value both times.
     */
    protected abstract String getBidToken();


    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        if (isBiddingMode()) {
            // Without a token no request is sent; the load fails at once with code 504.
            if (TextUtils.isEmpty(getBidToken())) {
                postLoadFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818668775L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Asynchronous request keyed by sceneAdId, positionId and ip. Exactly one of onSuccess
            // or onFail is expected to end this load attempt.
            BidApi.getInstance().requestBid(getBidToken(), sceneAdId, positionId, ip, new BiddingCallback() {
                @Override
                public void onSuccess(Object o) {
                    long startTime = System.currentTimeMillis();
                    // The callback hands over a plain Object; anything other than a
                    // CSJS2SBiddingBean.Resp throws a ClassCastException here.
                    handleResponse((CSJS2SBiddingBean.Resp) o);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1700818668774L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void handleResponse(CSJS2SBiddingBean.Resp resp) {
                    long startTime = System.currentTimeMillis();
                    // Moves processing onto the main thread, so onS2sBidResponse and the bidAdm
                    // write happen there rather than on the network thread.
                    MainThreadPoster.postMain(() -> processResponse(resp));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1700818668774L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Three outcomes. A success status with non-empty markup reports the bid. A
                // success whose price or notice lists fail to convert reports code 512. Any other
                // status reports that status code with the reply's description.
                private void processResponse(CSJS2SBiddingBean.Resp resp) {
                    long startTime = System.currentTimeMillis();
                    String errorCode = String.valueOf(resp.getStatusCode());
                    if (TextUtils.isEmpty(errorCode)) {
                        errorCode = String.valueOf(512);
                    }

                    // Stored before the status check, so bidAdm also holds whatever markup a
                    // failed reply carried.
                    bidAdm = resp.getAdm();
                    // Both conditions are needed: the status text must equal the decoded success
                    // code, and the markup must be present. A success status with empty markup
                    // takes the failure path with the success code as its error code.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode) && !TextUtils.isEmpty(bidAdm)) {
                        try {
                            // The price goes through its string form and is parsed back. A value
                            // that does not parse throws, and the catch turns it into a 512
                            // failure.
                            Double price = Double.parseDouble(String.valueOf(resp.getPrice()));

                            ProtocolStringList winNoticeList = resp.getWinNoticeUrlList_2();
                            ProtocolStringList lossNoticeList = resp.getLossNoticeUrlList_2();
                            // The win and loss URL lists are passed to the base class as JSON
                            // array strings, the same shape sendPriceReports later parses from
                            // priceReportUrlsJson.
                            onS2sBidResponse(bidAdm, price, JSON.toJSONString(winNoticeList), JSON.toJSONString(lossNoticeList));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1700818668774L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        } catch (Exception e) {
                            // Catches failures from onS2sBidResponse as well as from parsing, so
                            // any exception there also ends as a 512 load failure.
                            errorCode = String.valueOf(512);
                        }
                    }
                    // 返回结果失败
                    String errorMsg = resp.getDesc();
                    // An empty description is replaced with a decoded default, so the failure
                    // message is never empty.
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    postLoadFailure(errorCode, errorMsg);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1700818668774L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFail(String msg) {
                    long startTime = System.currentTimeMillis();
                    String errorMsg = msg;
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    postLoadFailure(String.valueOf(510), errorMsg);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1700818668774L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }else{
            // Without bidding, the ad is requested directly with no bid markup.
            loadNormally();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports a failed load on the main thread. If the base loader has already marked the attempt
     * as timed out, nothing is reported. Otherwise loadNext moves on to the next source, the
     * failure statistic is recorded, and price reports are sent.
     */
    private void postLoadFailure(String errorCode, String message) {
        long startTime = System.currentTimeMillis();
        MainThreadPoster.postMain(() -> {
            long taskStart = System.currentTimeMillis();
            // After a timeout the failure is dropped, so loadNext is not called a second time for
            // this loader.
            if (isTimeOut) {
                long taskElapsed = System.currentTimeMillis() - taskStart;
                if (taskElapsed > 1700818668775L) {
                    System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            loadNext();
            // The statistic text is the error code, a decoded separator, then the message.
            loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            sendPriceReports();
            long taskElapsed = System.currentTimeMillis() - taskStart;
            if (taskElapsed > 1700818668775L) {
                System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds the prime id and load sequence to the slot only when LoaderConfig enables it; otherwise
     * the builder is left unchanged and the position is only logged.
     */
    protected void applyPrimeAdSeq(AdSlot.Builder adSlotBuilder) {
        long startTime = System.currentTimeMillis();
        // 同时传递 targetCSJPrimeId 和 randomCsjSeqId 给csj
        if (LoaderConfig.getInstance().isPrimeRitEnabled()) {
            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetCSJPrimeId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + randomCsjSeqId);
            adSlotBuilder.setPrimeRit(targetCSJPrimeId).setAdloadSeq(randomCsjSeqId);
        } else {
            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a slot for one ad. Images are sized to the app screen in pixels, and express views to
     * the same size in dp. The user id and extra come from the reward-callback helpers, and
     * orientation is vertical.
     */
    protected AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        int renderWidth = ScreenUtils.getAppScreenWidth();
        int renderHeight = ScreenUtils.getAppScreenHeight();

        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(renderWidth, renderHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(renderWidth), SizeUtils.px2dp(renderHeight))
                .setUserID(makeRewardCallbackUserid())   // 激励视频的的 userid
                .setMediaExtra(makeRewardCallbackExtraData()) // 激励视频的 extra
                .setOrientation(TTAdConstant.VERTICAL); // 激励视频的横竖屏

        // Runs before build() so the prime ids end up in the finished slot.
        applyPrimeAdSeq(adSlotBuilder);

        if (renderControlEnabled) {
            adSlotBuilder.supportRenderControl();
        }
        // Markup is attached only when a bid reply supplied some; a direct load leaves bidAdm null
        // and builds a plain slot.
        if (!TextUtils.isEmpty(bidAdm)) {
            adSlotBuilder.withBid(bidAdm);
        }
        // For splash slots the size follows the banner container when it has been laid out. For
        // example, a 1080×1920 container is used as is, while a 0×0 container measured before
        // layout falls back to the screen size. With no params or no container, the screen sizes
        // set above stay.
        if (getAdSourceType() == AdSourceType.SPLASH) {
            if (params != null) {
                ViewGroup containerView = params.getBannerContainer();
                if (containerView != null) {
                    int width = containerView.getWidth();
                    int height = containerView.getHeight();
                    if (width > 0 && height > 0) {
                        adSlotBuilder.setImageAcceptedSize(width, height);
                        adSlotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                    } else {
                        adSlotBuilder.setImageAcceptedSize(renderWidth, renderHeight);
                        adSlotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp(renderWidth), SizeUtils.px2dp(renderHeight));
                    }

                }

            }
        }
        AdSlot adSlot = adSlotBuilder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Each call creates a new TTAdNative from the SDK ad manager, bound to this loader's context.
     */
    protected TTAdNative createTTAdNative() {
        long startTime = System.currentTimeMillis();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adNative;
    }

    /**
     * Returns null in this class. The catch in setAdvertisersEvent records an ad class name only
     * when a subclass returns a real instance here.
     */
    protected Object getAdInstance() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }



    /**
     * 设置广告主的一些信息
     */
    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();
        JSONObject extDataJson = null;
        try {
            // Any value that is not a JSONObject throws a ClassCastException here; the Throwable
            // catch below absorbs it.
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null && advertisersInformation.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // A nested JSON string stored under one key is parsed into its own object. Two
                // more top-level values are then copied into it, so the finally block reads all
                // fields from one object.
                extDataJson = new JSONObject(advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
                extDataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                extDataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            } else {
                extDataJson = null;
            }

        } catch (Throwable e) {
            // Failure is only logged and, when possible, tagged with the ad class name; the load
            // itself carries on.
            LogUtil.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getAdInstance() != null) {
                this.mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdInstance().getClass().getName());
            }
        } finally {
            // Runs even after an exception. If the failure came after extDataJson was parsed, the
            // statistics bean still gets the fields that were present.
            if (extDataJson != null) {
                this.mStatisticsAdBean.setAdAppName(extDataJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppDeveloperName(extDataJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppPackageName(extDataJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdDesc(extDataJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdTitle(extDataJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818668775L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * This callback and the next only log the outcome of the bid-start notices sent by
     * sendBidStartUrls; failures are not retried.
     */
    private void onBidNotifySuccess(String response) {
        long startTime = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onBidNotifyError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logging callbacks for the no-ad URLs fired by biddingS2sHadLoadGetNoAD; the response body is
     * not read.
     */
    private void onBidUrlSuccess(String response) {
        long startTime = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onBidUrlError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logging callbacks for the price reports sent by sendPriceReports; neither outcome changes
     * loader state.
     */
    private void onReportSuccess(String response) {
        long startTime = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onReportError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Copies two request ids from an SDK-provided map into the statistics bean. A null map is
     * ignored, and a value is stored only if it is a String, so a missing or non-string entry
     * leaves the bean's field untouched.
     */
    protected void applyRequestIds(Map<String, Object> stringObjectMap) {
        long startTime = System.currentTimeMillis();
        if (stringObjectMap != null) {
            Object placementRequestId = stringObjectMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object csjRequestId = stringObjectMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + placementRequestId);
            LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + csjRequestId);
            if (placementRequestId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) placementRequestId);
            }
            if (csjRequestId instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) csjRequestId);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        long startTime = System.currentTimeMillis();
        super.biddingS2sHadLoadGetNoAD();
        // A null or unparsable list leaves urlList null, in which case no request is sent.
        List<String> urlList = JSON.parseArray(priceReportUrlsJson, String.class);
        if (urlList != null) {
            for (String url : urlList) {
                String replaceUrl = url.replace(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + replaceUrl);
                ((HttpRequest) HttpRequest.builder(AdCoreConfig.getApplication())
                        .url(replaceUrl)
                        .success(this::onBidUrlSuccess)
                        .fail(this::onBidUrlError)
                        .build())
                        .request();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendPriceReports() {
        long startTime = System.currentTimeMillis();
        if (priceReportUrlsJson != null && isBiddingMode()) {
            String adSourceType = "";
            // The tag stays empty when there is no competitor or when its source type matches none
            // of the six decoded names.
            if (competitorLoader != null) {
                // 按竞争广告源类型选出上报的来源标识
                String sourceType = competitorLoader.getSource().getSourceType();
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adSourceType = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adSourceType = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adSourceType = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adSourceType = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adSourceType = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adSourceType = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            final String sourceFromId = adSourceType;

            List<String> jsonStringList = JSON.parseArray(priceReportUrlsJson, String.class);
            if (jsonStringList != null) {
                for (String one : jsonStringList) {
                    // Replacements are applied in this order on each URL. The tag text is inserted
                    // last, so price and tag values are not rescanned for the earlier macros.
                    String callbackUrl = one.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(reportPrice))
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceFromId);

                    LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(reportPrice)
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceFromId);
                    ((HttpRequest) HttpRequest.builder(AdCoreConfig.getApplication())
                            .url(callbackUrl)
                            .success(this::onReportSuccess)
                            .fail(this::onReportError)
                            .build())
                            .request();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendBidStartUrls() {
        long startTime = System.currentTimeMillis();
        if (bidStartUrlsJson != null && isBiddingMode()) {
            List<String> urlList = JSON.parseArray(bidStartUrlsJson, String.class);
            if (urlList != null) {
                for (String url : urlList) {
                    ((HttpRequest) HttpRequest.builder(AdCoreConfig.getApplication())
                            .url(url)
                            .success(this::onBidNotifySuccess)
                            .fail(this::onBidNotifyError)
                            .build())
                            .request();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void fillPriceMacro() {
        long startTime = System.currentTimeMillis();
        // The cast applies before either division, so no integer truncation happens. For example,
        // auctionPrice 150000 gives 150000 / 1000 / 100 = 1.5, and 123456 gives 1.23456.
        double p = (double) auctionPrice / 1000 / 100;
        if (!LoaderConfig.getInstance().isPriceFillDisabled()) {
            // Needs bidAdm to be non-null, that is, set by a bid reply; it replaces the decoded
            // price macro with p in decimal form.
            bidAdm = bidAdm.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(p));
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + p
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The base step runs after the local replacement, whether or not price filling is
        // disabled.
        super.fillPriceMacro();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
