package com.syvetor.business.scenead;

import com.syvetor.business.utils.AppConfigManager;

import unnamed.RunInterceptor;

/**
 * The core ad SDK asks this (through RunGuard) before it opens one of its pages: no ad SDK page opens
 * before the user has accepted the privacy agreement (AppConfigManager.markAdClosed, set by
 * MainAppInitializer.startDataCollection).
 */
public class ADSdkPageLaunchChecker implements RunInterceptor<Runnable> {

    public ADSdkPageLaunchChecker() {
    }

    @Override
    public boolean interceptRun(Runnable launch) {
        return !AppConfigManager.getInstance().isAdClosed();
    }
}
