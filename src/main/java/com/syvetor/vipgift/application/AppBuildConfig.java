/*
 * Implements IAppBuildConfig by looking up each value in the app's resources when it is asked for.
 * The constructor keeps the Application and its Resources, and the getters read them without
 * caching, so once the object exists the calls can come in any order. Most getters return one
 * string entry through getString. getBannerAd, getChargeHint, getDefaultChannel and
 * getDefaultPVersion return integer entries through getInteger, and getServerHost joins several
 * entries into one address base. No getter catches Resources.NotFoundException, so a missing entry
 * fails at the call.
 */
package com.syvetor.vipgift.application;

import android.app.Application;
import android.content.res.Resources;

import com.syvetor.business.router.app.IAppBuildConfig;
import com.syvetor.vipgift.R;

/**
 * The build config of this app: every value comes from the settings file
 * src/main/res/values/start_config.xml (start_server_* and start_cfg_* entries).
 */
public class AppBuildConfig implements IAppBuildConfig {

    /**
     * Returned unchanged by getApplicationContext; it is the Application passed to the
     * constructor, so callers get the app-wide context rather than any screen's.
     */
    private final Application application;
    /**
     * Taken once in the constructor and shared by every getter, so each value is read from this
     * same Resources object on each call.
     */
    private final Resources res;

    /**
     * application must be non-null, because getResources is called on it immediately.
     */
    public AppBuildConfig(Application application) {
        this.application = application;
        this.res = application.getResources();
    }

    @Override
    public Application getApplicationContext() {
        return application;
    }

    /**
     * AppConstants.AD_APP_CODE stores the getAdAppCode result from ServiceRouter's build config
     * when that class loads, so it keeps the value read at that moment.
     */
    @Override
    public String getAdAppCode() {
        return res.getString(R.string.start_cfg_ad_app_code);
    }

    @Override
    public String getServerHost() {
        // Joins the scheme-and-host entry, a colon, the port and a slash: a host entry h with port
        // 8080 gives h:8080/. The host entry therefore must not end in a slash or carry its own
        // port, or the result would contain doubled parts.
        return res.getString(R.string.start_server_scheme_host) + ":" + res.getInteger(R.integer.start_server_port) + "/";
    }

    /**
     * R.integer ids are read with getInteger, so this entry must be declared as an integer
     * resource, unlike most of its neighbours.
     */
    @Override
    public int getBannerAd() {
        return res.getInteger(R.integer.start_cfg_banner_ad);
    }

    /**
     * Ad-slot values like this one are returned as the stored text; nothing here parses or trims
     * them, so a caller gets exactly the entry's contents.
     */
    @Override
    public String getInterstitialAd() {
        return res.getString(R.string.start_cfg_interstitial_ad);
    }

    @Override
    public String getSplashAd() {
        return res.getString(R.string.start_cfg_splash_ad);
    }

    @Override
    public String getFeedAd() {
        return res.getString(R.string.start_cfg_feed_ad);
    }

    @Override
    public String getFileListAd() {
        return res.getString(R.string.start_cfg_file_list_ad);
    }

    @Override
    public String getRewardVideoAd() {
        return res.getString(R.string.start_cfg_reward_video_ad);
    }

    /**
     * Push and popup values are plain strings too; whatever they mean is decided by the caller,
     * not here.
     */
    @Override
    public String getLaunchPush() {
        return res.getString(R.string.start_cfg_launch_push);
    }

    @Override
    public String getNetworkNoticePush() {
        return res.getString(R.string.start_cfg_network_notice_push);
    }

    @Override
    public String getExtraConfigFirst() {
        return res.getString(R.string.start_cfg_extra_config_first);
    }

    @Override
    public String getResultPagePush() {
        return res.getString(R.string.start_cfg_result_page_push);
    }

    @Override
    public String getExitPagePush() {
        return res.getString(R.string.start_cfg_exit_page_push);
    }

    @Override
    public String getLocalAd() {
        return res.getString(R.string.start_cfg_local_ad);
    }

    @Override
    public String getWallpaper() {
        return res.getString(R.string.start_cfg_wallpaper);
    }

    /**
     * Second and third sit apart from the fourth onward in this class, but only the resource name
     * links a getter to its entry, so their order here has no effect.
     */
    @Override
    public String getExtraConfigSecond() {
        return res.getString(R.string.start_cfg_extra_config_second);
    }

    @Override
    public String getExtraConfigThird() {
        return res.getString(R.string.start_cfg_extra_config_third);
    }

    @Override
    public String getVideoSideBannerAd() {
        return res.getString(R.string.start_cfg_video_side_banner_ad);
    }

    @Override
    public String getPushToast() {
        return res.getString(R.string.start_cfg_push_toast);
    }

    @Override
    public String getPushNotification() {
        return res.getString(R.string.start_cfg_push_notification);
    }

    @Override
    public String getHighRatingPopup() {
        return res.getString(R.string.start_cfg_high_rating_popup);
    }

    @Override
    public String getMmyhSwitch() {
        return res.getString(R.string.start_cfg_mmyh_switch);
    }

    @Override
    public String getTcvFitSwitch() {
        return res.getString(R.string.start_cfg_tcv_fit_switch);
    }

    @Override
    public String getPlotBlock() {
        return res.getString(R.string.start_cfg_plot_block);
    }

    @Override
    public String getHighRatingNewPopup() {
        return res.getString(R.string.start_cfg_high_rating_new_popup);
    }

    @Override
    public String getCacheConfig() {
        return res.getString(R.string.start_cfg_cache_config);
    }

    @Override
    public String getSelfBuiltAd() {
        return res.getString(R.string.start_cfg_self_built_ad);
    }

    @Override
    public String getFilmAd() {
        return res.getString(R.string.start_cfg_film_ad);
    }

    @Override
    public String getWatchingVideo() {
        return res.getString(R.string.start_cfg_watching_video);
    }

    @Override
    public String getExitPopupDynamicBg() {
        return res.getString(R.string.start_cfg_exit_popup_dynamic_bg);
    }

    /**
     * The _alt entry is separate from the plain one, so each can be set on its own; neither getter
     * falls back to the other.
     */
    @Override
    public String getExitPopupDynamicBgAlt() {
        return res.getString(R.string.start_cfg_exit_popup_dynamic_bg_alt);
    }

    @Override
    public String getBdmj() {
        return res.getString(R.string.start_cfg_bdmj);
    }

    @Override
    public String getCityAlias() {
        return res.getString(R.string.start_cfg_city_alias);
    }

    @Override
    public String getExtraPassthrough() {
        return res.getString(R.string.start_cfg_extra_passthrough);
    }

    /**
     * Returns an int from an integer entry; this and getBannerAd are the only ad or hint values
     * here that are not strings.
     */
    @Override
    public int getChargeHint() {
        return res.getInteger(R.integer.start_cfg_charge_hint);
    }

    @Override
    public String getVipHint() {
        return res.getString(R.string.start_cfg_vip_hint);
    }

    @Override
    public String getTrafficExceeded() {
        return res.getString(R.string.start_cfg_traffic_exceeded);
    }

    @Override
    public String getCardName() {
        return res.getString(R.string.start_cfg_card_name);
    }

    @Override
    public String getNotificationSensitiveDisable() {
        return res.getString(R.string.start_cfg_notification_sensitive_disable);
    }

    @Override
    public String getClaimButtonText() {
        return res.getString(R.string.start_cfg_claim_button_text);
    }

    /**
     * getString returns an empty string rather than null for an empty entry, so callers need no
     * null check on these values.
     */
    @Override
    public String getExtraConfigFourth() {
        return res.getString(R.string.start_cfg_extra_config_fourth);
    }

    @Override
    public String getExtraConfigFifth() {
        return res.getString(R.string.start_cfg_extra_config_fifth);
    }

    @Override
    public String getExtraConfigSixth() {
        return res.getString(R.string.start_cfg_extra_config_sixth);
    }

    @Override
    public String getExtraConfigSeventh() {
        return res.getString(R.string.start_cfg_extra_config_seventh);
    }

    @Override
    public String getExtraConfigEighth() {
        return res.getString(R.string.start_cfg_extra_config_eighth);
    }

    @Override
    public String getExtraConfigNinth() {
        return res.getString(R.string.start_cfg_extra_config_ninth);
    }

    @Override
    public String getExtraConfigTenth() {
        return res.getString(R.string.start_cfg_extra_config_tenth);
    }

    @Override
    public String getExtraConfigEleventh() {
        return res.getString(R.string.start_cfg_extra_config_eleventh);
    }

    @Override
    public String getExtraConfigTwelfth() {
        return res.getString(R.string.start_cfg_extra_config_twelfth);
    }

    @Override
    public String getExtraConfigThirteenth() {
        return res.getString(R.string.start_cfg_extra_config_thirteenth);
    }

    @Override
    public String getExtraConfigFourteenth() {
        return res.getString(R.string.start_cfg_extra_config_fourteenth);
    }

    @Override
    public String getExtraConfigFifteenth() {
        return res.getString(R.string.start_cfg_extra_config_fifteenth);
    }

    @Override
    public String getExtraConfigSixteenth() {
        return res.getString(R.string.start_cfg_extra_config_sixteenth);
    }

    @Override
    public String getExtraConfigSeventeenth() {
        return res.getString(R.string.start_cfg_extra_config_seventeenth);
    }

    @Override
    public String getAdProductId() {
        return res.getString(R.string.start_cfg_ad_product_id);
    }

    @Override
    public String getAdMediaId() {
        return res.getString(R.string.start_cfg_ad_media_id);
    }

    /**
     * This general id-and-key pair is followed by pairs for splash, banner, interstitial, platform
     * and extra; reward, feed, video and native have an id getter only.
     */
    @Override
    public String getAdAppId() {
        return res.getString(R.string.start_cfg_ad_app_id);
    }

    @Override
    public String getAdAppKey() {
        return res.getString(R.string.start_cfg_ad_app_key);
    }

    @Override
    public String getAdSplashAppId() {
        return res.getString(R.string.start_cfg_ad_splash_app_id);
    }

    @Override
    public String getAdSplashAppKey() {
        return res.getString(R.string.start_cfg_ad_splash_app_key);
    }

    @Override
    public String getAdRewardAppId() {
        return res.getString(R.string.start_cfg_ad_reward_app_id);
    }

    @Override
    public String getAdBannerAppId() {
        return res.getString(R.string.start_cfg_ad_banner_app_id);
    }

    @Override
    public String getAdBannerAppKey() {
        return res.getString(R.string.start_cfg_ad_banner_app_key);
    }

    @Override
    public String getAdFeedAppId() {
        return res.getString(R.string.start_cfg_ad_feed_app_id);
    }

    @Override
    public String getAdInterstitialAppId() {
        return res.getString(R.string.start_cfg_ad_interstitial_app_id);
    }

    @Override
    public String getAdInterstitialAppKey() {
        return res.getString(R.string.start_cfg_ad_interstitial_app_key);
    }

    @Override
    public String getAdVideoAppId() {
        return res.getString(R.string.start_cfg_ad_video_app_id);
    }

    @Override
    public String getAdNativeAppId() {
        return res.getString(R.string.start_cfg_ad_native_app_id);
    }

    @Override
    public String getAdPlatformAppId() {
        return res.getString(R.string.start_cfg_ad_platform_app_id);
    }

    @Override
    public String getAdPlatformAppKey() {
        return res.getString(R.string.start_cfg_ad_platform_app_key);
    }

    @Override
    public String getAdExtraAppId() {
        return res.getString(R.string.start_cfg_ad_extra_app_id);
    }

    @Override
    public String getAdExtraAppKey() {
        return res.getString(R.string.start_cfg_ad_extra_app_key);
    }

    /**
     * Only the extra kind also has a token and a secret, giving it four values in all.
     */
    @Override
    public String getAdExtraAppToken() {
        return res.getString(R.string.start_cfg_ad_extra_app_token);
    }

    @Override
    public String getAdExtraAppSecret() {
        return res.getString(R.string.start_cfg_ad_extra_app_secret);
    }

    @Override
    public String getAdChannelKey() {
        return res.getString(R.string.start_cfg_ad_channel_key);
    }

    /**
     * From here to getWeiboRedirectUrl the third-party values are resource strings returned
     * unchanged, read the same way as the ad ones.
     */
    @Override
    public String getUmengPushSecret() {
        return res.getString(R.string.start_cfg_umeng_push_secret);
    }

    @Override
    public String getWxAppId() {
        return res.getString(R.string.start_cfg_wx_app_id);
    }

    @Override
    public String getWxAppSecret() {
        return res.getString(R.string.start_cfg_wx_app_secret);
    }

    @Override
    public String getQqAppId() {
        return res.getString(R.string.start_cfg_qq_app_id);
    }

    @Override
    public String getQqAppKey() {
        return res.getString(R.string.start_cfg_qq_app_key);
    }

    @Override
    public String getWeiboAppKey() {
        return res.getString(R.string.start_cfg_weibo_app_key);
    }

    @Override
    public String getWeiboAppSecret() {
        return res.getString(R.string.start_cfg_weibo_app_secret);
    }

    /**
     * Returned as stored; no check is made that it is a well-formed address.
     */
    @Override
    public String getWeiboRedirectUrl() {
        return res.getString(R.string.start_cfg_weibo_redirect_url);
    }

    @Override
    public String getProductId() {
        return res.getString(R.string.start_cfg_product_id);
    }

    /**
     * Flavor and mode are stored text too, so any comparison against a fixed value is left to
     * callers.
     */
    @Override
    public String getBuildFlavor() {
        return res.getString(R.string.start_cfg_build_flavor);
    }

    @Override
    public String getBuildMode() {
        return res.getString(R.string.start_cfg_build_mode);
    }

    @Override
    public String getSettingBigN() {
        return res.getString(R.string.start_cfg_setting_big_n);
    }

    /**
     * An integer entry, like getBannerAd and getChargeHint, and read the same way as the port in
     * getServerHost.
     */
    @Override
    public int getDefaultChannel() {
        return res.getInteger(R.integer.start_cfg_default_channel);
    }

    /**
     * Last of the four int getters; together with getServerHost's port, these are the only values
     * read with getInteger.
     */
    @Override
    public int getDefaultPVersion() {
        return res.getInteger(R.integer.start_cfg_default_p_version);
    }
}
