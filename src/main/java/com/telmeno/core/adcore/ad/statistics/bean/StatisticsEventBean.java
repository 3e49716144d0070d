/*
 * Holds one ad event's fields for the statistics reporters as private fields read through getters.
 * The class has no setters and no constructor of its own, so every field reads as its default
 * (null, 0 or 0L) unless written from outside this class. getTypeDescription is the only method
 * that computes anything, and it reads none of the fields.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

/** One ad event (record, error, click...) as the statistics reporters send it. */
public class StatisticsEventBean extends StatisticsBean {
    private String adPosId;
    private String adPosName;
    /**
     * A String here, while StatisticsAdBean keeps adPositionType as an int, so values copied
     * between the beans need converting.
     */
    private String adPositionType;
    private String adPositionTypeName;
    private int adType;
    private String appId;
    private String appName;
    private String brushState;
    private String businessName;
    private String businessType;
    private String chargeState;
    private String clickCount;
    private String clickInfo;
    private String closeCount;
    private String closeInfo;
    private int detectedType;
    private String errorCode;
    private int errorLine;
    private String errorMessage;
    /**
     * A long that starts at 0, so 0 also means no time was recorded.
     */
    private long eventTime;
    private String extraInfo;
    private int locationStatus;
    private String networkType;
    private int recordMode;
    /**
     * A boxed Integer that stays null until written; unboxing it into an int throws
     * NullPointerException, so test it first.
     */
    private Integer rewardValue;
    private String sessionId;
    private String sourceId;
    private String stgId;
    private String stgName;
    private String timeZone;
    private String userId;
    private String vAdPosId;
    private String vAdPosName;

    public String getAdPosId() {
        return adPosId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public String getAdPositionType() {
        return adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public int getAdType() {
        return adType;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getBrushState() {
        return brushState;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getChargeState() {
        return chargeState;
    }

    public String getClickCount() {
        return clickCount;
    }

    public String getClickInfo() {
        return clickInfo;
    }

    public String getCloseCount() {
        return closeCount;
    }

    public String getCloseInfo() {
        return closeInfo;
    }

    public int getDetectedType() {
        return detectedType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public int getErrorLine() {
        return errorLine;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public long getEventTime() {
        return eventTime;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public int getLocationStatus() {
        return locationStatus;
    }

    public String getNetworkType() {
        return networkType;
    }

    public int getRecordMode() {
        return recordMode;
    }

    public Integer getRewardValue() {
        return rewardValue;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getTimeZone() {
        return timeZone;
    }

    /** The code as the readable logs print it. */
    public String getTypeDescription(int type) {
        // Turns the code into its decimal text, for example 3 gives "3" and -1 gives "-1"; it does
        // not look at adType or any other field.
        return String.valueOf(type);
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The capital V gives the JavaBeans property name VAdPosId, unlike StatisticsAdBean's
     * getvAdPosId.
     */
    public String getVAdPosId() {
        return vAdPosId;
    }

    public String getVAdPosName() {
        return vAdPosName;
    }

}
