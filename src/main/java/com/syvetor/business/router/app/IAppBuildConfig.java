package com.syvetor.business.router.app;

import android.app.Application;

/**
 * The values a build of the app is made with (server host, ad and platform ids, config keys).
 * The app creates one at start and hands it to ServiceRouter.setAppBuildConfig before anything reads
 * AppBuildValues or AppHelper.getApplication().
 */
public interface IAppBuildConfig {

    Application getApplicationContext();

    /** Base URL of the app's server, ending in '/'. */
    String getServerHost();

    String getAdAppCode();

    int getBannerAd();

    String getInterstitialAd();

    String getSplashAd();

    String getFeedAd();

    String getFileListAd();

    String getRewardVideoAd();

    String getLaunchPush();

    String getNetworkNoticePush();

    String getExtraConfigFirst();

    String getResultPagePush();

    String getExitPagePush();

    String getLocalAd();

    String getWallpaper();

    String getExtraConfigSecond();

    String getExtraConfigThird();

    String getVideoSideBannerAd();

    String getPushToast();

    String getPushNotification();

    String getHighRatingPopup();

    String getMmyhSwitch();

    String getTcvFitSwitch();

    String getPlotBlock();

    String getHighRatingNewPopup();

    String getCacheConfig();

    String getSelfBuiltAd();

    String getFilmAd();

    String getWatchingVideo();

    String getExitPopupDynamicBg();

    String getExitPopupDynamicBgAlt();

    String getBdmj();

    String getCityAlias();

    String getExtraPassthrough();

    int getChargeHint();

    String getVipHint();

    String getTrafficExceeded();

    String getCardName();

    String getNotificationSensitiveDisable();

    String getClaimButtonText();

    String getExtraConfigFourth();

    String getExtraConfigFifth();

    String getExtraConfigSixth();

    String getExtraConfigSeventh();

    String getExtraConfigEighth();

    String getExtraConfigNinth();

    String getExtraConfigTenth();

    String getExtraConfigEleventh();

    String getExtraConfigTwelfth();

    String getExtraConfigThirteenth();

    String getExtraConfigFourteenth();

    String getExtraConfigFifteenth();

    String getExtraConfigSixteenth();

    String getExtraConfigSeventeenth();

    String getAdProductId();

    String getAdMediaId();

    String getAdAppId();

    String getAdAppKey();

    String getAdSplashAppId();

    String getAdSplashAppKey();

    String getAdRewardAppId();

    String getAdBannerAppId();

    String getAdBannerAppKey();

    String getAdFeedAppId();

    String getAdInterstitialAppId();

    String getAdInterstitialAppKey();

    String getAdVideoAppId();

    String getAdNativeAppId();

    String getAdPlatformAppId();

    String getAdPlatformAppKey();

    String getAdExtraAppId();

    String getAdExtraAppKey();

    String getAdExtraAppToken();

    String getAdExtraAppSecret();

    String getAdChannelKey();

    String getUmengPushSecret();

    String getWxAppId();

    String getWxAppSecret();

    String getQqAppId();

    String getQqAppKey();

    String getWeiboAppKey();

    String getWeiboAppSecret();

    String getWeiboRedirectUrl();

    String getProductId();

    String getBuildFlavor();

    String getBuildMode();

    String getSettingBigN();

    int getDefaultChannel();

    int getDefaultPVersion();
}
