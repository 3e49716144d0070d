package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.BiddingConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * A loader of a bidding unit: its price comes from the network (client side) or from the bidding server
 * (server to server, {@link #onS2sBidResponse}), and it is told whether it won or lost.
 */
public abstract class BiddingAdLoader extends AdLoader {
    protected Double s2sPrice;
    protected String s2sToken;
    protected double winNoticePrice;
    protected int winnerEcpm;
    protected AdLoader competitorLoader;
    protected String priceReportUrlsJson;
    protected String bidStartUrlsJson;
    protected String bidToken;
    protected int bidPrice;
    /** How long the SDK may wait for a splash, in ms: the load's timeout (Sigmob splash). */
    protected long bestWaiting = AdLoaderStratifyGroup.DEFAULT_TIMEOUT_MILLIS;

    public BiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    /** Keeps the unit's price in cents as bidPrice too (the GDT loaders send it with their win notice). */
    @Override
    public void setCurADSourceEcpmPrice(double price) {
        super.setCurADSourceEcpmPrice(price);
        this.bidPrice = (int) Math.round(price * 100);
    }

    /** Server-to-server bidding: the bidding server, not the SDK, prices this unit. */
    protected boolean isBiddingModeS2s() {
        return isBiddingMode() && BiddingConfig.getInstance().getBiddingMode() == 1;
    }

    /** Whether the SDK prices the unit itself (client-side bidding). */
    protected boolean isSupportC2s() {
        return false;
    }

    /** The bidding server's answer: token for the SDK, price, and the win / loss notice URLs. */
    public void onS2sBidResponse(String token, Double price, String winUrl, String lossUrl) {
        this.s2sToken = token;
        this.s2sPrice = price;
        this.winNoticeUrl = winUrl;
        this.lossNoticeUrl = lossUrl;
        if (price != null) {
            setCurADSourceEcpmPrice(price);
        }
        // the SDK loads the ad of the won bid with its token; the notices go out when the auction ends
        this.bidToken = token;
        this.extraParam = token; // the GDT loaders hand the won bid's token to their SDK as extraParam
        this.ecpmReportUrl = winUrl;
        this.biddingReportUrl = lossUrl;
        if (!isDestroyed()) {
            loadNormally();
        }
    }

    /** The bidding server priced the unit but the SDK had no ad for the token. */
    protected void biddingS2sHadLoadGetNoAD() {
        loadFailStat("s2s bid without ad");
        loadNext();
    }

    @Override
    protected void biddingECPMWin(AdLoader loser) {
        competitorLoader = loser;
        winnerLoader = this;
        if (isBiddingModeS2s()) {
            reportS2sWin();
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        winnerLoader = winner;
        if (winner != null) {
            winnerEcpm = (int) (winner.getEcpm() * 100);
        }
        if (isBiddingModeS2s()) {
            reportS2sLoss();
        }
    }

    protected void reportS2sWin() {
    }

    protected void reportS2sLoss() {
    }

    protected void sendPriceReports() {
    }

    protected void sendBidStartUrls() {
    }

    protected void fillPriceMacro() {
    }
}
