package org.lzh.framework.updatepluginlib.impl;

import android.app.Activity;
import android.app.Dialog;

import unnamed.UpdateInstaller;

/*
 * Stand-in for a default of UpdatePlugin (org.lzh.framework.updatepluginlib, com.github.yjfnypeu:UpdatePlugin;
 * the registry here does not serve it) that the app's UpdateConfigBuilder falls back to, under its obfuscated name.
 */
/** The default install prompt: asks nothing and installs at once. */
public class f extends UpdateInstaller {

    @Override
    public Dialog createDialog(Activity activity) {
        install();
        return null;
    }
}
