package com.umeng.umcrash;

/** Stand-in for Umeng's UMCrashCallback: extra text added to a crash report. */
public interface UMCrashCallback {
    String onCallback();
}
