package com.telmeno.core.adcore.core;

import android.app.Application;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.LoaderManager;
import com.telmeno.core.base.net.AppProcessName;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

/**
 * The core SDK's entry: the pre-init ({@link #preInit}: the configuration only) and the full init ({@link #init}:
 * statistics hook, device token, periodic report, image loader, ad networks and position configs), and the state
 * both leave behind (config, channel, MSA ids).
 */
public final class AdCoreEntry {

    private static volatile boolean sPreInitialized;
    private static volatile boolean sInitialized;
    private static volatile boolean sFullMode;
    private static volatile String sCdid = "";
    private static volatile String sTestDeviceId;

    private AdCoreEntry() {
    }

    /** Says whether the coming init is the full one or the pre-init. */
    public static void setFullMode(Application application, boolean full) {
        sFullMode = full;
    }

    /**
     * Pre-init (the app's MainAppInitializer.startDataCollection, after consent): hands the app's configuration to
     * the core. While only it has run, the core reads no Android id and its statistics cache uploads nothing.
     */
    public static void preInit(Application application, AdCoreStartConfig config) {
        AdCoreConfig.init(application, config);
        sPreInitialized = true;
    }

    /** Full init (the app's MainAppInitializer.initAnalytics): configuration, statistics hook, the services below. */
    @SuppressWarnings("unchecked")
    public static void init(Application application, AdCoreStartConfig config) {
        AdCoreConfig.init(application, config);
        Class<?> statistics = config.getStatisticsClass();
        if (statistics != null && com.telmeno.core.base.common.statistics.IThirdPartyStatistics.class.isAssignableFrom(statistics)) {
            ThirdPartyStatistics.getInstance().setStatisticsClass(
                    (Class<? extends com.telmeno.core.base.common.statistics.IThirdPartyStatistics>) statistics);
        }
        sPreInitialized = true;
        sInitialized = true;
        // with the full init the device token SDK starts (DeviceIdManager waits for it, reports the token and
        // its timing) and the periodic report is scheduled (ReportScheduler: first after 5 min, then every 25 min)
        unnamed.DeviceIdManager.init(application);
        unnamed.ReportScheduler.start();
        // the full init sets up the core's image loader (Universal-Image-Loader, disk cache in
        // CachePathConfig.imageCacheDir, failed downloads give no stream)
        unnamed.ImageLoaderUtils.initImageLoader(application);
        // every network joins the core with its source and its loader factory. Each source type is a hidden
        // string ("" at run time), so all six register under the one key "" and the last one (CSJ) is the one
        // an AdWorker reaches; with the real names each would answer its own units. GDT and Sigmob sources carry
        // the media's app id (and key) for their server bids.
        String sourceType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        com.telmeno.core.adcore.ad.loader.LoaderManager loaders = com.telmeno.core.adcore.ad.loader.LoaderManager.getInstance();
        loaders.registerSource(new com.telmeno.core.gdtcore.GDTSource(sourceType, config.getAppSid()), unnamed.GdtLoaderFactory::createAdLoader);
        loaders.registerSource(new com.telmeno.core.adcore.ad.source.AdSource(sourceType), com.telmeno.core.baiducore.BaiduLoaderFactory::createAdLoader);
        loaders.registerSource(new com.telmeno.core.sigmobcore.SigmobSource(sourceType, config.getAppSid(), config.getAppKey()), unnamed.AdLoaderDispatcher::createAdLoader);
        loaders.registerSource(new com.telmeno.core.adcore.ad.source.AdSource(sourceType), unnamed.BingomobiLoaderFactory::createAdLoader);
        loaders.registerSource(new com.telmeno.core.adcore.ad.source.AdSource(sourceType), unnamed.KuaishouLoaderFactory::createAdLoader);
        loaders.registerSource(new com.telmeno.core.adcore.ad.source.AdSource(sourceType), unnamed.AdLoaderFactory::createAdLoader);
        loaders.setPositionConfigProvider(AdCoreEntry::requestPositionConfig);
        // last, as it reads the config's device info (its OAID): the device's CDID is fetched (CdidManager)
        unnamed.CdidManager.getInstance().init(application, config);
    }

    /**
     * Asks the core's server for a position's config: GET host/api/ad/position/(position id) answers the
     * PositionConfigBean as JSON; a failed answer or one without units is the callback's error.
     */
    private static void requestPositionConfig(String positionId, LoaderManager.PositionConfigCallback callback) {
        String url = AppProcessName.joinUrl(AdCoreConfig.getHost(), "api/ad/position", Uri.encode(positionId));
        NetRequest.requestBuilder(AdCoreConfig.getContext()).url(url).success(json -> {
            PositionConfigBean bean = JSON.parseObject(json.toString(), PositionConfigBean.class);
            if (bean == null || bean.getAdConfig() == null || bean.getAdConfig().isEmpty()) {
                callback.onError(-1, "no position config");
            } else {
                callback.onConfig(bean);
            }
        }).fail(error -> callback.onError(error.networkResponse == null ? -1 : error.networkResponse.statusCode,
                String.valueOf(error.getMessage()))).build().request();
    }

    /** Whether the full init has run. */
    public static boolean isFullModeInitialized() {
        return sInitialized && sFullMode;
    }

    /** The configuration the core was started with. */
    public static AdCoreStartConfig getConfig() {
        return AdCoreConfig.getConfig();
    }

    /** The channel the app was configured with. */
    public static String getChannel() {
        AdCoreStartConfig config = getConfig();
        return config == null ? null : config.getChannelName();
    }

    /** The app key of the device-id service. */
    public static String getDeviceIdAppKey() {
        AdCoreStartConfig config = getConfig();
        return config == null ? null : config.getAppKey();
    }

    /** The MSA ids known now. */
    public static MdidInfo getMdidInfo() {
        AdCoreStartConfig config = getConfig();
        return new MdidInfo(config == null ? null : config.getOaid(), sCdid);
    }

    /** Keeps a new CDID. */
    public static void setCdid(String cdid) {
        sCdid = cdid == null ? "" : cdid;
    }

    /** Debug: the device id the core reports as the test device. */
    public static void setTestDeviceId(String deviceId) {
        sTestDeviceId = deviceId;
    }

    /** Start state for the start log: pre-init done. */
    public static boolean isPreInitialized() {
        return sPreInitialized;
    }

    /** Start state for the start log: full init done. */
    public static boolean isInitialized() {
        return sInitialized;
    }
}
