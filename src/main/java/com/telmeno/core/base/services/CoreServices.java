package com.telmeno.core.base.services;

import android.app.Application;

import com.telmeno.core.adcore.ad.controller.AdEventController;

/** Registers the core's own services with {@link ServiceLocator} when the core starts (AdCoreConfig.init). */
public final class CoreServices {
    private static SdkConfigService sdkConfigService;

    private CoreServices() {
    }

    public static synchronized void register(Application application) {
        ServiceLocator.register(IModuleSceneAdService.class, new SceneAdService());
        ServiceLocator.register(IUserService.class, new UserService(application));
        ServiceLocator.register(ISupportService.class, new SupportService());
        if (sdkConfigService == null) {
            // the counts come from the ad events: listen once, though the core starts twice (pre-init, full init)
            sdkConfigService = new SdkConfigService(application);
            AdEventController.getInstance(application).addSink(sdkConfigService);
        }
        ServiceLocator.register(ISdkConfigService.class, sdkConfigService);
    }
}
