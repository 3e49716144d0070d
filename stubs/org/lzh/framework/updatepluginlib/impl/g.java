package org.lzh.framework.updatepluginlib.impl;

import android.content.Context;

import unnamed.AdFetcher;
import unnamed.UpdateInfo;

/*
 * Stand-in for a default of UpdatePlugin (org.lzh.framework.updatepluginlib, com.github.yjfnypeu:UpdatePlugin;
 * the registry here does not serve it) that the app's UpdateConfigBuilder falls back to, under its obfuscated name.
 */
/** The default update-dialog creator: fetches nothing more. */
public class g extends AdFetcher {

    @Override
    public void fetch(Context context, String typeTag, UpdateInfo info) {
    }
}
