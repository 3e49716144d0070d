package org.lzh.framework.updatepluginlib.impl;

import unnamed.Task;

/*
 * Stand-in for a default of UpdatePlugin (org.lzh.framework.updatepluginlib, com.github.yjfnypeu:UpdatePlugin;
 * the registry here does not serve it) that the app's UpdateConfigBuilder falls back to, under its obfuscated name.
 */
/** The default download task class. */
public class a extends Task {
}
