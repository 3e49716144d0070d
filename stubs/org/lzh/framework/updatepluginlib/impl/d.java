package org.lzh.framework.updatepluginlib.impl;

import java.io.File;

import org.lzh.framework.updatepluginlib.util.a;

import unnamed.UpdateFileCreator;
import unnamed.UpdateInfo;

/*
 * Stand-in for a default of UpdatePlugin (org.lzh.framework.updatepluginlib, com.github.yjfnypeu:UpdatePlugin;
 * the registry here does not serve it) that the app's UpdateConfigBuilder falls back to, under its obfuscated name.
 */
/** The default file names: cache/update/update_<version>.apk, written first to a .tmp beside it. */
public class d extends UpdateFileCreator {

    private File dir() {
        File dir = new File(a.b().c().getCacheDir(), "update");
        dir.mkdirs();
        return dir;
    }

    @Override
    public File createFile(UpdateInfo updateInfo) {
        return new File(dir(), "update_" + updateInfo.getVersionName() + ".apk");
    }

    @Override
    public File createTempFile(UpdateInfo updateInfo) {
        return new File(dir(), "update_" + updateInfo.getVersionName() + ".apk.tmp");
    }
}
