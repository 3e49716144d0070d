package org.lzh.framework.updatepluginlib.impl;

import unnamed.AdCondition;
import unnamed.UpdateInfo;

/*
 * Stand-in for a default of UpdatePlugin (org.lzh.framework.updatepluginlib, com.github.yjfnypeu:UpdatePlugin;
 * the registry here does not serve it) that the app's UpdateConfigBuilder falls back to, under its obfuscated name.
 */
/** The default strategy: offer every update not ignored, now. */
public class l extends AdCondition {

    @Override
    public boolean isMatch(UpdateInfo updateInfo) {
        return updateInfo != null && !updateInfo.isIgnore();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isExpired() {
        return false;
    }
}
