package com.telmeno.core.base.services;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;

/** Screens of the support module that links and dialogs open. */
public interface ISupportService {
    void LaunchGeneralDialog(Context context, int dialogType, String dialogData, SceneAdPath path);

    void launchWithdrawActivity(Context context);
}
