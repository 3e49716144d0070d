package com.telmeno.core.adcore.installReminder.data;

/**
 * What the install reminder keeps of an app an ad offered (InstallAppDataCache caches it by package name).
 * Its callers only keep and pass it on; they read none of its members.
 */
public class InstallAppData {
}
