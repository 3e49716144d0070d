package com.telmeno.core.base.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syvetor.web.CommonDialogWebViewActivity;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.net.AppProcessName;

/**
 * The core's {@link ISupportService}: the screens its links open. The app has no withdraw screen of its
 * own; withdrawing is the withdraw service's page (the service WithdrawNetController posts to) in the
 * core's web page. A general dialog is the app's dialog web page with the dialog's data.
 */
public class SupportService implements ISupportService {

    @Override
    public void LaunchGeneralDialog(Context context, int dialogType, String dialogData, SceneAdPath path) {
        Intent intent = new Intent(context, CommonDialogWebViewActivity.class);
        intent.putExtra(CommonDialogWebViewActivity.KEY_DATA, dialogData);
        start(context, intent);
    }

    @Override
    public void launchWithdrawActivity(Context context) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(CommonWebViewActivity.KEY_URL, AppProcessName.joinUrl(AdCoreConfig.getHost(), "withdraw", ""));
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
