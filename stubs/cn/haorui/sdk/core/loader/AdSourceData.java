package cn.haorui.sdk.core.loader;

/** Stand-in for the Haorui SDK's data of a filled ad: the advertiser's unit id and the ad source id. */
public class AdSourceData {
    private final String aderId;
    private final String fromId;

    public AdSourceData(String aderId, String fromId) {
        this.aderId = aderId;
        this.fromId = fromId;
    }

    public String getAderId() {
        return aderId;
    }

    public String getFromId() {
        return fromId;
    }
}
