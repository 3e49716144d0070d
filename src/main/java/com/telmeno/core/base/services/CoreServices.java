package com.telmeno.core.base.services;

import android.app.Application;

/** Registers the core's own services with {@link ServiceLocator} when the core starts (AdCoreConfig.init). */
public final class CoreServices {
    private CoreServices() {
    }

    public static synchronized void register(Application application) {
        ServiceLocator.register(IModuleSceneAdService.class, new SceneAdService());
        ServiceLocator.register(IUserService.class, new UserService(application));
        ServiceLocator.register(ISupportService.class, new SupportService());
        // today's ad counts (kept in preferences, so a second start keeps them); the AdWorker counts through it
        ServiceLocator.register(ISdkConfigService.class, new SdkConfigService(application));
    }
}
