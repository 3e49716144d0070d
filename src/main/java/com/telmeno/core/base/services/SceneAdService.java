package com.telmeno.core.base.services;

import android.app.Application;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.adcore.core.AdCoreEntry;

import java.util.Collections;
import java.util.List;

/**
 * The core's {@link IModuleSceneAdService}: answers from the application and configuration the core was
 * started with (AdCoreConfig) and from its start state (AdCoreEntry): while only the pre-init has run (AdCoreEntry.preInit, which the app
 * runs after consent; its full init AdCoreEntry.init lies behind the start's stop) the Android id is not read and the
 * statistics cache does not upload (isDisableAndroidId).
 */
public class SceneAdService implements IModuleSceneAdService {

    @Override
    public Application getApplication() {
        return AdCoreConfig.getApplication();
    }

    /** The MSA device id the core knows: the OAID, else the CDID ("" when neither came). */
    @Override
    public String getMidInfoDeviceId() {
        MdidInfo info = AdCoreEntry.getMdidInfo();
        return !TextUtils.isEmpty(info.getOaid()) ? info.getOaid() : info.getCdid();
    }

    @Override
    public boolean isDebug() {
        return AdCoreConfig.isDebug();
    }

    @Override
    public String getPrdId() {
        return AdCoreConfig.getDefaultId();
    }

    @Override
    public boolean isDisableAndroidId() {
        return isOnlyPreInit();
    }

    @Override
    public boolean isOnlyPreInit() {
        return AdCoreEntry.isPreInitialized() && !AdCoreEntry.isInitialized();
    }

    /** Events kept from the upload: the app's configuration names none. */
    @Override
    public List<String> getFilterUploadEventList() {
        return Collections.emptyList();
    }
}
