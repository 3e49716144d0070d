package com.syvetor.business.scenead;

import android.content.Context;

/** Opens what one scene-ad launch request names (SceneAdRouter.createLauncher picks it by type). */
public interface LaunchHandler {
    void handle(Context context, LaunchParamsBean launchParamsBean);
}
