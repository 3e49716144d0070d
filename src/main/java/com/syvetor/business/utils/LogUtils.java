/*
 * Logging helpers that write only when debugEnabled, read once from DebugFlags at class load, is
 * true. logError goes to Android's Log under TAG; the others go through LoggerFacade at error,
 * info and verbose level.
 */
package com.syvetor.business.utils;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import unnamed.DebugFlags;
import unnamed.LoggerFacade;

public class LogUtils {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final boolean debugEnabled = DebugFlags.isEnabled();


    public static void logError(String errorMsg) {
        if (debugEnabled) {
            Log.e(TAG, errorMsg);
        }
    }

    public static void logDebug(String debugMsg) {
        if (debugEnabled) {
            LoggerFacade.error(debugMsg);
        }
    }

    public static void logInfo(String infoMsg) {
        if (debugEnabled) {
            LoggerFacade.info(infoMsg);
        }
    }


    public static void logJson(String json) {
        if (debugEnabled) {
            LoggerFacade.verbose(json);
        }
    }
}
