package com.syvetor.business.scenead;

import android.content.Context;

/**
 * Opens the scene-ad launch screen for a request: SceneAdRouter sends the scene-ad launch route
 * (with the request's type as where it started) and tracks it.
 */
public class SceneLaunchHandler implements LaunchHandler {

    public SceneLaunchHandler() {
    }

    @Override
    public void handle(Context context, LaunchParamsBean launchParamsBean) {
        SceneAdRouter.trackAndNavigate(launchParamsBean.type);
    }
}
