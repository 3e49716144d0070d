package com.telmeno.core.base.utils;

import android.app.Application;

/** Name of the process this code runs in (ad statistics tell the main process from the others). */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    public static String getProcessName() {
        return Application.getProcessName();
    }
}
