/*
 * Adds server-to-server bidding to Sigmob ad sources on top of BiddingAdLoader. In bidding mode,
 * loadAfterInit sends the app id, position id and WindAds SDK token through DeviceInfoReporter.
 * Its callback moves to the main thread and then does one of two things. It passes the first
 * parsed bid price and its win/loss notice URLs to onS2sBidResponse, or it goes to the next
 * loader, records a failure and calls reportBidding. reportBidding and reportEcpm replace token
 * strings in inherited report URLs and send them with HttpRequest, whose replies are only logged.
 * Without bidding mode the loader uses loadNormally.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.loader.BiddingAdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.BiddingCallback;
import com.telmeno.core.base.net.HttpRequest;
import com.telmeno.core.sigmobcore.SigmobSource;
import com.sigmob.windad.WindAds;

import java.math.BigDecimal;
import java.util.List;

public abstract class SigmobBiddingLoader extends BiddingAdLoader {

    /**
     * Token text in both report URLs that is replaced by the value encrypted with the Sigmob app
     * key; it is the only token reportEcpm replaces.
     */
    private static final String appKeyToken = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Token text replaced by the timeout value, and only by reportBidding.
     */
    private static final String timeoutToken = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Token text replaced by the numeric source code in reportBidding; the same text also goes
     * into the debug line that logs the code.
     */
    private static final String sourceCodeToken = StringDecoder.decode(new byte[]{}, new byte[]{});

    public SigmobBiddingLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String strategyId) {
        super(context, source, item, listener, params, strategyId);
    }
    
    /**
     * Reads the token from the shared WindAds instance on every call; loadAfterInit calls it once
     * per bidding load to put it in the device report.
     */
    private String getSdkToken() {
        long startMillis = System.currentTimeMillis();
        String token = WindAds.sharedAds().getSDKToken();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1700818667941L) {System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}

        return token;
    }

    @Override
    protected void reportBidding() {
        long startMillis = System.currentTimeMillis();
        if (biddingReportUrl != null && isBiddingMode()) {
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Timeout is 2 normally and 2000 after a timeout. Since && binds tighter than ||, the
            // test reads (group not null and group timed out) or isTimeOut, so a null group with
            // isTimeOut true still gives 2000.
            int timeout = 2;
            AdLoaderStratifyGroup parentGroup = getParentAdLoaderStratifyGroup();
            if (parentGroup != null && parentGroup.hasTimedOut() || isTimeOut) {
                timeout = 2000;
            }
            // 10001 is kept when there is no winnerLoader or when its source type matches none of
            // the six strings below; a match picks one of the codes 1 to 6.
            int sourceCode = 10001;
            if (winnerLoader != null) {
                // map the other loader's source type to the code sent in the report
                String sourceType = winnerLoader.getSource().getSourceType();
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceCode = 1;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceCode = 6;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceCode = 2;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceCode = 3;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceCode = 5;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceCode = 4;
                }
            }
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}) + timeout + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceCodeToken + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceCode);
            // The winning price sent is biddingEcpm as text, e.g. 350 becomes "350", encrypted
            // with the source's Sigmob app key before it goes into the URL.
            int index = biddingEcpm;
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
            String sig = AesUtil.encrypt(((SigmobSource)getSource()).getSigmobAppKey(), String.valueOf(index));
            // The field itself is overwritten, so once the tokens are replaced a later call finds
            // no token text left to replace.
            biddingReportUrl = biddingReportUrl.replace(appKeyToken, sig);
            biddingReportUrl = biddingReportUrl.replace(timeoutToken, String.valueOf(timeout));
            biddingReportUrl = biddingReportUrl.replace(sourceCodeToken, String.valueOf(sourceCode));
            LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingReportUrl);
            // The request uses the context from AdCoreConfig; success and failure only log and do
            // not change loader state.
            HttpRequest httpRequest = (HttpRequest) HttpRequest.builder(AdCoreConfig.getContext())
                    .url(biddingReportUrl)
                    .success(s -> logBidSuccess(s))
                    .fail(volleyError -> logBidError(volleyError)).build();
            httpRequest.request();
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1700818667941L) {System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}

    }

    /**
     * Called by the bidding report request on failure; it only logs.
     */
    private void logBidError(VolleyError volleyError) {
        long startMillis = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1700818667941L) {System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}

    }

    /**
     * Called by the bidding report request on success; the reply body is not read.
     */
    private void logBidSuccess(String s) {
        long startMillis = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1700818667941L) {System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}

    }

    @Override
    protected void reportEcpm() {
        long startMillis = System.currentTimeMillis();
        if (ecpmReportUrl != null && isBiddingMode()) {
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // BigDecimal.valueOf goes through Double.toString, so an ecpm of 12.5 becomes 1250.0
            // and is sent as "1250.0", not "1250".
            String e = BigDecimal.valueOf(getEcpmByProperty() * 100.0).toString();
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            String sig = AesUtil.encrypt(((SigmobSource)getSource()).getSigmobAppKey(), e);
            // As in reportBidding, the field keeps the filled URL, so a later call has no token to
            // replace.
            ecpmReportUrl = ecpmReportUrl.replace(appKeyToken, sig);

            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmReportUrl);
            HttpRequest httpRequest = (HttpRequest) HttpRequest.builder(AdCoreConfig.getContext())
                    .url(ecpmReportUrl)
                    .success(s -> logNotifySuccess(s))
                    .fail(volleyError -> logNotifyError(volleyError)).build();
            httpRequest.request();
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1700818667941L) {System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}

    }

    /**
     * Failure handler of the ecpm notice; it only logs.
     */
    private void logNotifyError(VolleyError volleyError) {
        long startMillis = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1700818667941L) {System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}

    }

    private void logNotifySuccess(String s) {
        long startMillis = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 上报成功结束，无需反序列化返回结果
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1700818667941L) {System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}

    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startMillis = System.currentTimeMillis();
        boolean biddingMode = isBiddingMode();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1700818667941L) {System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return biddingMode;
    }

    @Override
    protected void loadAfterInit() {
        long startMillis = System.currentTimeMillis();
        if (isBiddingMode()) {
            // Both callback paths post to the main thread before touching loader state such as
            // isTimeOut, loadNext and onS2sBidResponse.
            DeviceInfoReporter.getInstance().reportDevice(((SigmobSource)getSource()).getAppId(), positionId, getSdkToken(), new BiddingCallback() {

                // Posts handleFallback instead of running it, so the fallback always runs in a
                // later main-thread turn, even when called from processResponse, which already
                // runs there.
                private void scheduleFallback(String s, String s1) {
                    long startMillis = System.currentTimeMillis();
                    MainThreadPoster.postMain(() -> handleFallback(s, s1));
                    long elapsedMillis = System.currentTimeMillis() - startMillis;
                    if (elapsedMillis > 1700818667941L) {System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}

                }

                // If the loader has already timed out, a late failure is dropped so the chain is
                // not advanced twice. Otherwise the order is: go to the next loader, record the
                // failure, then send the bidding report.
                private void handleFallback(String s, String s1) {
                    long startMillis = System.currentTimeMillis();
                    if (isTimeOut) {
                        long elapsedMillis = System.currentTimeMillis() - startMillis;
                        if (elapsedMillis > 1700818667941L) {System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        return;
                    }
                    loadNext();
                    // The failure text joins s and s1 with a separator; a null s becomes the text
                    // "null".
                    loadFailStat(s + StringDecoder.decode(new byte[]{}, new byte[]{}) + s1);

                    reportBidding();

                    long elapsedMillis = System.currentTimeMillis() - startMillis;
                    if (elapsedMillis > 1700818667941L) {System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}

                }

                // Only the first seat bid and its first bid are used. A null or empty list, an
                // empty price or a price that cannot be parsed all lead to the fallback with
                // noBidReason. Example: price "1.25" sends 1.25 to onS2sBidResponse, while "abc"
                // throws, is caught and falls back.
                private  void processResponse(BidResponse response) {
                    long startMillis = System.currentTimeMillis();
                    if (isTimeOut) {
                        long elapsedMillis = System.currentTimeMillis() - startMillis;
                        if (elapsedMillis > 1700818667941L) {System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        return;
                    }
                    String bidId = response.bidId;
                    List<BidResponse.SeatBid> seatBids = response.seatBids;
                    if (seatBids == null || seatBids.isEmpty()) {

                    } else {
                        BidResponse.SeatBid seatBid = seatBids.get(0);
                        List<BidResponse.SeatBid.Bid> bids = seatBid.bids;
                        if (bids == null || bids.isEmpty()) {

                        } else {
                            BidResponse.SeatBid.Bid bid = bids.get(0);
                            String priceStr = bid.price;
                            if (TextUtils.isEmpty(priceStr)) {
                            } else {
                                try {
                                    // Double.parseDouble also accepts text such as "NaN" or "1e3",
                                    // which is passed on as is.
                                    Double price = Double.parseDouble(priceStr);
                                    Double finalBidPrice = price;
                                    String winUrl = bid.noticeWinUrl;
                                    String lossUrl = bid.noticeLossUrl;
                                    // Returns right after handing over the bid, so a parsed price
                                    // never reaches the fallback below.
                                    onS2sBidResponse(bidId,finalBidPrice,winUrl,lossUrl);

                                    long elapsedMillis = System.currentTimeMillis() - startMillis;
                                    if (elapsedMillis > 1700818667941L) {System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                                    return;
                                } catch (Exception e) {
                                    // an unusable price falls through to the fallback below
                                }


                            }
                        }
                    }
                    // noBidReason may be null, which turns into the text "null" in the failure
                    // message built by handleFallback.
                    scheduleFallback(response.noBidReason, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    long elapsedMillis = System.currentTimeMillis() - startMillis;
                    if (elapsedMillis > 1700818667941L) {System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}

                }

                @Override
                public void onFail(String s) {
                    long startMillis = System.currentTimeMillis();
                    scheduleFallback(String.valueOf(504),s);

                    long elapsedMillis = System.currentTimeMillis() - startMillis;
                    if (elapsedMillis > 1700818667941L) {System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}

                }

                @Override
                public void onSuccess(Object o) {
                    long startMillis = System.currentTimeMillis();
                    BidResponse response = (BidResponse)o;
                    dispatchResponse(response);

                    long elapsedMillis = System.currentTimeMillis() - startMillis;
                    if (elapsedMillis > 1700818667941L) {System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}

        }

                // Moves parsing and the decision onto the main thread, so processResponse and
                // handleFallback both run there.
                public void dispatchResponse(BidResponse response) {
                    long startMillis = System.currentTimeMillis();
                    MainThreadPoster.postMain(() -> processResponse(response));

                    long elapsedMillis = System.currentTimeMillis() - startMillis;
                    if (elapsedMillis > 1700818667941L) {System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}

        }
            });
        } else {
             // Outside bidding mode no device report or token lookup is made.
             loadNormally();
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1700818667941L) {System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}

    }
}
