package com.syvetor.business.scenead;

import com.syvetor.business.utils.AppConfigManager;

import unnamed.RunInterceptor;

/**
 * The launch checker the app gives the core's config (launchCheckerClass): RunGuard.intercept asks it before an ad SDK page
 * opens, and no such page opens before the user has accepted the privacy agreement (AppConfigManager.markAdClosed,
 * set by MainAppInitializer.startDataCollection). Nothing calls RunGuard.intercept.
 */
public class ADSdkPageLaunchChecker implements RunInterceptor<Runnable> {

    public ADSdkPageLaunchChecker() {
    }

    @Override
    public boolean interceptRun(Runnable launch) {
        return !AppConfigManager.getInstance().isAdClosed();
    }
}
