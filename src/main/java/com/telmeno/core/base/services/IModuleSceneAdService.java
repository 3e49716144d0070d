package com.telmeno.core.base.services;

import android.app.Application;

import java.util.List;

/** What the ad module tells the other modules about the host app and its settings. */
public interface IModuleSceneAdService {
    Application getApplication();

    String getMidInfoDeviceId();

    boolean isDebug();

    String getPrdId();

    boolean isDisableAndroidId();

    boolean isOnlyPreInit();

    List<String> getFilterUploadEventList();
}
