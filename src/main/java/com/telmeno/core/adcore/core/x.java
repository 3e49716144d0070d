package com.telmeno.core.adcore.core;

import android.app.Application;

import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

/**
 * The core SDK's entry: pre-init at every process start ({@link #r0}), full init once the privacy
 * agreement is accepted ({@link #W0}), and the state both leave behind (config, channel, MSA ids).
 */
public final class x {

    private static volatile boolean sPreInitialized;
    private static volatile boolean sInitialized;
    private static volatile boolean sFullMode;
    private static volatile String sCdid = "";
    private static volatile String sTestDeviceId;

    private x() {
    }

    /** Says whether the coming init is the full one (after the privacy agreement) or the pre-init. */
    public static void F(Application application, boolean full) {
        sFullMode = full;
    }

    /** Pre-init: hands the app's configuration to the core; no data is collected yet. */
    public static void r0(Application application, w config) {
        AdCoreConfig.init(application, config);
        sPreInitialized = true;
    }

    /** Full init after the agreement: configuration plus the app's third-party statistics hook. */
    @SuppressWarnings("unchecked")
    public static void W0(Application application, w config) {
        AdCoreConfig.init(application, config);
        Class<?> statistics = config.getStatisticsClass();
        if (statistics != null && com.telmeno.core.base.common.statistics.IThirdPartyStatistics.class.isAssignableFrom(statistics)) {
            ThirdPartyStatistics.getInstance().setStatisticsClass(
                    (Class<? extends com.telmeno.core.base.common.statistics.IThirdPartyStatistics>) statistics);
        }
        sPreInitialized = true;
        sInitialized = true;
        // gdtks: the Kuaishou network joins the core with its loader factory (its source type is a hidden string,
        // ""). GDT (AdLoaderFactory4) joins the same way once its loaders are in the build (see gdtks notes).
        com.telmeno.core.adcore.ad.loader.LoaderManager.getInstance().registerSource(new com.telmeno.core.adcore.ad.source.AdSource(
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), unnamed.AdLoaderFactory2::createAdLoader);
    }

    /** Whether the full init has run. */
    public static boolean y0() {
        return sInitialized && sFullMode;
    }

    /** The configuration the core was started with. */
    public static w a0() {
        return AdCoreConfig.getConfig();
    }

    /** The channel the app was configured with. */
    public static String c0() {
        w config = a0();
        return config == null ? null : config.getChannelName();
    }

    /** The app key of the device-id service. */
    public static String K() {
        w config = a0();
        return config == null ? null : config.getAppKey();
    }

    /** The MSA ids known now. */
    public static MdidInfo X() {
        w config = a0();
        return new MdidInfo(config == null ? null : config.getOaid(), sCdid);
    }

    /** Keeps a new CDID. */
    public static void n(String cdid) {
        sCdid = cdid == null ? "" : cdid;
    }

    /** Debug: the device id the core reports as the test device. */
    public static void E(String deviceId) {
        sTestDeviceId = deviceId;
    }

    /** Start state for the start log: pre-init done. */
    public static boolean e0() {
        return sPreInitialized;
    }

    /** Start state for the start log: full init done. */
    public static boolean f0() {
        return sInitialized;
    }
}
