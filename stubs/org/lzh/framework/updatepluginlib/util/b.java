package org.lzh.framework.updatepluginlib.util;

/*
 * Stand-in for part of UpdatePlugin (org.lzh.framework.updatepluginlib, com.github.yjfnypeu:UpdatePlugin;
 * the registry here does not serve it), under the obfuscated names the app calls. Called members only.
 */
/** The library's debug-log switch. */
public final class b {
    public static boolean b;
}
