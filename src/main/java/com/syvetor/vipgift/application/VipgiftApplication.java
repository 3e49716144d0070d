package com.syvetor.vipgift.application;

import android.app.Application;

import unnamed.ServiceRouter;

/**
 * The app's Application: hands the build config to ServiceRouter, then creates and starts the
 * MainAppInitializer (the rest of the start-up; LaunchActivity reaches it through getApplicationProxy()).
 */
public class VipgiftApplication extends Application {

    public static VipgiftApplication vipgiftApplication;

    private MainAppInitializer applicationProxy;

    @Override
    public void onCreate() {
        super.onCreate();
        vipgiftApplication = this;
        ServiceRouter.getInstance().setAppBuildConfig(new AppBuildConfig(this));
        RouteTables.install(this);
        applicationProxy = new MainAppInitializer(this);
        applicationProxy.init();
    }

    public MainAppInitializer getApplicationProxy() {
        return applicationProxy;
    }
}
