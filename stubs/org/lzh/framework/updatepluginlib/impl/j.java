package org.lzh.framework.updatepluginlib.impl;

import android.app.Activity;
import android.app.Dialog;

import unnamed.UpdateDialogHelper;

/*
 * Stand-in for a default of UpdatePlugin (org.lzh.framework.updatepluginlib, com.github.yjfnypeu:UpdatePlugin;
 * the registry here does not serve it) that the app's UpdateConfigBuilder falls back to, under its obfuscated name.
 */
/** The default update prompt: asks nothing and downloads at once. */
public class j extends UpdateDialogHelper {

    @Override
    public Dialog createDialog(Activity activity) {
        startUpdate();
        return null;
    }
}
