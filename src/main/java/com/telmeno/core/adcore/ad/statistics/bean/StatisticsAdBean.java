/*
 * Holds the statistics of one ad unit as private fields with getter and setter pairs, and computes
 * nothing: each getter returns the stored value or reference as is and each setter overwrites it
 * with no check. Fields that have only a getter read as their declared defaults unless written
 * from outside this class; most default to null, 0 or false, but three price fields start at -1.
 * Boxed Boolean and Double fields stay null until written. Nothing is synchronised, so a bean
 * shared between threads needs ordering from its callers.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import org.json.JSONObject;

import java.util.List;

/**
 * What the statistics events tell about one ad unit: where it sits, how it was configured, what it cost,
 * how long each step took and what the advertiser is. Filled by the loaders and the core, read by the reporters.
 */
public class StatisticsAdBean extends StatisticsBean {
    /**
     * Advertiser app details as a loader reports them; each is null until its setter runs, and the
     * setters store null or empty text unchanged.
     */
    private String adAppDeveloperName;
    private String adAppName;
    private String adAppPackageName;
    /**
     * Step durations are long values that start at 0, so a 0 cannot be told apart from a step that
     * was never timed; of the Take fields only adRequestTake has a setter in this class.
     */
    private long adClickTake;
    private long adCloseTake;
    private String adDesc;
    /**
     * A primitive double that starts at 0, unlike adPoolCachePlacementEcpm, bidPrice and
     * cachePlacementEcpm, which start at -1.
     */
    private double adEcpm;
    private String adEcpmReveal;
    private String adError;
    private String adFromId;
    private long adImpressingTake;
    private long adImpressionTake;
    private String adMode;
    private String adModule;
    private String adModuleName;
    /**
     * Starts at -1 rather than 0 so a reader can tell a placement with no recorded eCPM from one
     * priced at 0; bidPrice and cachePlacementEcpm follow the same rule.
     */
    private double adPoolCachePlacementEcpm = -1;
    private String adPosDbId;
    private String adPosId;
    private String adPosName;
    /**
     * An int code here, while StatisticsEventBean keeps adPositionType as a String, so copying
     * between the two beans needs a conversion, for example 2 to "2".
     */
    private int adPositionType;
    private String adPositionTypeName;
    private String adReflectionAbnormalClassName;
    /**
     * Stored as set; this class never derives it from startRequestTime and finishRequestTime, so a
     * caller that sets all three keeps them consistent itself, for example start 1000 and finish
     * 1450 match a take of 450 in the same time unit.
     */
    private long adRequestTake;
    private long adRewardCloseTake;
    private long adRewardTake;
    private int adSdkVersionCode;
    private String adSdkVersionName;
    private int adStyle;
    private String adStyleName;
    private String adTitle;
    private int adType;
    private String aderIds;
    private String adpoolAdposId;
    private String advertiser;
    private String autoConfigWtfCount;
    private String autoStrategyType;
    private String autoStrategyVersion;
    private String bidLevel;
    private double bidPrice = -1;
    private String bidRange;
    private String bidSourceId;
    private String bidType;
    private double cachePlacementEcpm = -1;
    private String cachePlacementId;
    private String cachePlacementPriority;
    private String cachePoolStrWhenAdShow;
    /**
     * A boxed Double that stays null until written; assigning a null getCachePrice() to a double
     * unboxes it and throws NullPointerException, so test for null first. promotionPrdEcpm works
     * the same way.
     */
    private Double cachePrice;
    private String cacheSourceId;
    private long cacheTake;
    private int configResultCode;
    private String configResultMessage;
    private String configWtfFillCount;
    private String crowdId;
    private String csjRequestId;
    private double currentPlacementEcpm;
    private String currentPlacementId;
    private String currentPlacementPriority;
    private String currentSourceId;
    private String ecpmLimit;
    /**
     * The getter hands out this JSONObject itself, so a reader that adds or removes keys changes
     * what every later reader of the bean sees.
     */
    private JSONObject eventDataJsonObject;
    private String fetchLocalStgReason;
    private String fillAdpos;
    private int fillCount;
    private String fillType;
    private long finishRequestTime;
    /**
     * Three states: null while unknown, then true or false; this class has no setter for it.
     */
    private Boolean hasAutoConfig;
    private int impressionOrder;
    private String impressionType;
    private Boolean isCilckSame; // Boolean: null until the ad was clicked (AdStatisticsReporter tests it against null)
    private Boolean isSameResource; // Boolean: null until known (AdStatisticsReporter tests it against null)
    /**
     * Unlike the two flags above, its setter takes a Boolean, so passing null puts it back to the
     * unknown state.
     */
    private Boolean isShowWithView;
    /**
     * Both limit lists are kept by reference: the setter stores the caller's list and the getter
     * returns that same list, so a change on either side shows on the other, and null is stored as
     * null.
     */
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private String limitStg;
    private int limitType;
    private String loadMode;
    /**
     * A separate field from sessionId, reqSessionId and sourceSessionId; each has its own getter,
     * and of the four only sessionId has a setter here.
     */
    private String mSessionId;
    private String mediation;
    private String mediationId;
    private String placementId;
    private String placementRequestId;
    private String positionId;
    private String predictEcpm;
    private String predictId;
    private String preloadType;
    private int priority;
    private Double promotionPrdEcpm;
    private String reqSessionId;
    private long s2SRequestMaterialTake;
    private long s2SRequestPriceTake;
    private String sessionId;
    private String showLimit;
    private String sourceId;
    private String sourceSessionId;
    private long startRequestTime;
    private String stgId;
    private String stgName;
    private String stgType;
    private long stratifyBestWaiting;
    private int targetAdWorkerHashCode;
    /**
     * Today's and total impression counts are separate ints; only the today count has a setter,
     * and nothing here keeps it at or below the total.
     */
    private int todayImpTimes;
    private int totalImpTimes;
    private double trueEcpm;
    private int unitRequestNum;
    private String unitRequestType;
    private int weight;
    private String wtfLevel;
    private String wtfRange;
    private String vAdPosId;
    private String vAdPosName;
    /**
     * These flags start false, so false can also mean never set; install is the only one with a
     * setter here.
     */
    private boolean install;
    private boolean openShare;
    private boolean predict;
    private boolean singleAdOpenShare;
    private boolean sourceRequestUpload;
    private boolean useLocalStg;

    public String getAdAppDeveloperName() {
        return adAppDeveloperName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public String getAdAppName() {
        return adAppName;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public long getAdClickTake() {
        return adClickTake;
    }

    public long getAdCloseTake() {
        return adCloseTake;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    /**
     * Overwrites the eCPM with no range check, so a negative or NaN value is stored as given.
     */
    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }

    public String getAdEcpmReveal() {
        return adEcpmReveal;
    }

    public String getAdError() {
        return adError;
    }

    public void setAdError(String adError) {
        this.adError = adError;
    }

    public String getAdFromId() {
        return adFromId;
    }

    public void setAdFromId(String adFromId) {
        this.adFromId = adFromId;
    }

    public long getAdImpressingTake() {
        return adImpressingTake;
    }

    public long getAdImpressionTake() {
        return adImpressionTake;
    }

    public String getAdMode() {
        return adMode;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    /**
     * Returns -1 until written, not 0.
     */
    public double getAdPoolCachePlacementEcpm() {
        return adPoolCachePlacementEcpm;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public String getAdReflectionAbnormalClassName() {
        return adReflectionAbnormalClassName;
    }

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    public long getAdRequestTake() {
        return adRequestTake;
    }

    /**
     * The value is stored as given, with no check against the start and finish times.
     */
    public void setAdRequestTake(long adRequestTake) {
        this.adRequestTake = adRequestTake;
    }

    public long getAdRewardCloseTake() {
        return adRewardCloseTake;
    }

    public long getAdRewardTake() {
        return adRewardTake;
    }

    public int getAdSdkVersionCode() {
        return adSdkVersionCode;
    }

    public String getAdSdkVersionName() {
        return adSdkVersionName;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public String getAdStyleName() {
        return adStyleName;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public int getAdType() {
        return adType;
    }

    public String getAderIds() {
        return aderIds;
    }

    public void setAderIds(String aderIds) {
        this.aderIds = aderIds;
    }

    public String getAdpoolAdposId() {
        return adpoolAdposId;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getAutoConfigWtfCount() {
        return autoConfigWtfCount;
    }

    public String getAutoStrategyType() {
        return autoStrategyType;
    }

    public String getAutoStrategyVersion() {
        return autoStrategyVersion;
    }

    public String getBidLevel() {
        return bidLevel;
    }

    /**
     * Returns -1 while no bid price has been recorded.
     */
    public double getBidPrice() {
        return bidPrice;
    }

    public String getBidRange() {
        return bidRange;
    }

    public String getBidSourceId() {
        return bidSourceId;
    }

    public String getBidType() {
        return bidType;
    }

    public double getCachePlacementEcpm() {
        return cachePlacementEcpm;
    }

    public String getCachePlacementId() {
        return cachePlacementId;
    }

    public String getCachePlacementPriority() {
        return cachePlacementPriority;
    }

    public String getCachePoolStrWhenAdShow() {
        return cachePoolStrWhenAdShow;
    }

    /**
     * May return null; see the note on the cachePrice field before unboxing.
     */
    public Double getCachePrice() {
        return cachePrice;
    }

    public String getCacheSourceId() {
        return cacheSourceId;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    public int getConfigResultCode() {
        return configResultCode;
    }

    public String getConfigResultMessage() {
        return configResultMessage;
    }

    public String getConfigWtfFillCount() {
        return configWtfFillCount;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public String getCsjRequestId() {
        return csjRequestId;
    }

    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    public double getCurrentPlacementEcpm() {
        return currentPlacementEcpm;
    }

    public String getCurrentPlacementId() {
        return currentPlacementId;
    }

    public String getCurrentPlacementPriority() {
        return currentPlacementPriority;
    }

    public String getCurrentSourceId() {
        return currentSourceId;
    }

    public String getEcpmLimit() {
        return ecpmLimit;
    }

    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    public String getFetchLocalStgReason() {
        return fetchLocalStgReason;
    }

    public String getFillAdpos() {
        return fillAdpos;
    }

    public int getFillCount() {
        return fillCount;
    }

    public String getFillType() {
        return fillType;
    }

    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    /**
     * Stored with no check that it is later than startRequestTime, so a reversed pair goes through
     * unchanged.
     */
    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
    }

    public Boolean getHasAutoConfig() {
        return hasAutoConfig;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public String getImpressionType() {
        return impressionType;
    }

    /**
     * Returns null until setIsCilckSame runs; after that the primitive setter always leaves true
     * or false, with no way back to null.
     */
    public Boolean getIsCilckSame() {
        return isCilckSame;
    }

    /**
     * Java autoboxes the primitive argument, so the field becomes Boolean.TRUE or Boolean.FALSE,
     * never null.
     */
    public void setIsCilckSame(boolean isCilckSame) {
        this.isCilckSame = isCilckSame;
    }

    public Boolean getIsSameResource() {
        return isSameResource;
    }

    /**
     * As with setIsCilckSame, autoboxing means the field can no longer be null after this call.
     */
    public void setIsSameResource(boolean isSameResource) {
        this.isSameResource = isSameResource;
    }

    public Boolean getIsShowWithView() {
        return isShowWithView;
    }

    public void setIsShowWithView(Boolean isShowWithView) {
        this.isShowWithView = isShowWithView;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    /**
     * Stores the caller's list itself, with no copy.
     */
    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public String getLoadMode() {
        return loadMode;
    }

    /**
     * Under JavaBeans introspection rules this getter gives the property name MSessionId, since
     * two capitals follow get, so tools following those rules use that key and renaming the getter
     * changes it.
     */
    public String getMSessionId() {
        return mSessionId;
    }

    public String getMediation() {
        return mediation;
    }

    public String getMediationId() {
        return mediationId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getPlacementRequestId() {
        return placementRequestId;
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getPredictEcpm() {
        return predictEcpm;
    }

    public String getPredictId() {
        return predictId;
    }

    public String getPreloadType() {
        return preloadType;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * May return null, like getCachePrice, so test it before unboxing.
     */
    public Double getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }

    public String getReqSessionId() {
        return reqSessionId;
    }

    public long getS2SRequestMaterialTake() {
        return s2SRequestMaterialTake;
    }

    public long getS2SRequestPriceTake() {
        return s2SRequestPriceTake;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getShowLimit() {
        return showLimit;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceSessionId() {
        return sourceSessionId;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    /**
     * Stored as given; nothing here stamps the current time.
     */
    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getStgType() {
        return stgType;
    }

    public long getStratifyBestWaiting() {
        return stratifyBestWaiting;
    }

    public int getTargetAdWorkerHashCode() {
        return targetAdWorkerHashCode;
    }

    public int getTodayImpTimes() {
        return todayImpTimes;
    }

    /**
     * Overwrites the count; it neither adds to it nor touches totalImpTimes.
     */
    public void setTodayImpTimes(int todayImpTimes) {
        this.todayImpTimes = todayImpTimes;
    }

    public int getTotalImpTimes() {
        return totalImpTimes;
    }

    public double getTrueEcpm() {
        return trueEcpm;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public String getUnitRequestType() {
        return unitRequestType;
    }

    public int getWeight() {
        return weight;
    }

    public String getWtfLevel() {
        return wtfLevel;
    }

    public String getWtfRange() {
        return wtfRange;
    }

    /**
     * The lower-case v after get gives the JavaBeans property name vAdPosId, while
     * StatisticsEventBean's getVAdPosId gives VAdPosId, so tools following those rules name the
     * same value differently for the two beans.
     */
    public String getvAdPosId() {
        return vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public boolean isInstall() {
        return install;
    }

    /**
     * The only setter among the boolean flags.
     */
    public void setInstall(boolean install) {
        this.install = install;
    }

    public boolean isOpenShare() {
        return openShare;
    }

    public boolean isPredict() {
        return predict;
    }

    public boolean isSingleAdOpenShare() {
        return singleAdOpenShare;
    }

    public boolean isSourceRequestUpload() {
        return sourceRequestUpload;
    }

    /**
     * Reads false unless written from outside this class, as no setter here changes it.
     */
    public boolean isUseLocalStg() {
        return useLocalStg;
    }

}
