package org.lzh.framework.updatepluginlib.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import unnamed.BidTask;
import unnamed.UpdateInfo;

/*
 * Stand-in for a default of UpdatePlugin (org.lzh.framework.updatepluginlib, com.github.yjfnypeu:UpdatePlugin;
 * the registry here does not serve it) that the app's UpdateConfigBuilder falls back to, under its obfuscated name.
 */
/** The default installer: opens the package installer on the APK. */
public class c extends BidTask {

    @Override
    public void install(Context context, String apkPath, UpdateInfo updateInfo) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
