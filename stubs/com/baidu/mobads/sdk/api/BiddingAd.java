package com.baidu.mobads.sdk.api;

import java.util.HashMap;

/**
 * Stand-in part shared by the Baidu MobAds SDK's ads: the eCPM level of the filled ad and the bidding
 * result the app reports (win with its price, or loss with a reason and the winner's info).
 */
abstract class BiddingAd {
    final String positionId;
    String ecpmLevel = "";
    HashMap<String, Object> lossInfo;

    BiddingAd(String positionId) {
        this.positionId = positionId;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void biddingSuccess(String price) {
        StandInServer.report(positionId, "win " + price);
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
        lossInfo = info;
        StandInServer.report(positionId, "loss " + reason);
    }
}
