package com.syvetor.vipgift.application;

import android.app.Application;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.ServiceRouter;

/**
 * Test fixture: the first steps of VipgiftApplication.onCreate (build config for ServiceRouter, route
 * tables, ARouter), for tests that run while the manifest's Application does not do them itself.
 */
public final class TestAppStart {

    private TestAppStart() {
    }

    public static void init(Application app) {
        if (ServiceRouter.getInstance().getAppBuildConfig() == null) {
            ServiceRouter.getInstance().setAppBuildConfig(new AppBuildConfig(app));
        }
        try {
            ARouter.getInstance();
            return;
        } catch (InitException notYet) {
            // the Application did not start ARouter
        }
        RouteTables.install(app);
        ARouter.init(app);
    }
}
