package com.syvetor.vipgift;

import unnamed.ServiceRouter;

/**
 * Values of this app handed to the core ad SDK.
 */
public final class AppConstants {

    /** The app's code at the ad platform (from the build config, start_config.xml). */
    public static final String AD_APP_CODE = ServiceRouter.getInstance().getAppBuildConfig().getAdAppCode();

    private AppConstants() {
    }
}
