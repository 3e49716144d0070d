package com.sigmob.windad;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Sigmob WindAd SDK's ad server (com.sigmob.windad): answers on the main thread. A
 * placement id is filled unless it is empty.
 */
public final class StandInServer {
    public static final int NO_FILL_CODE = 200000;
    public static final String NO_FILL = "no fill";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInServer() {
    }

    public static boolean fills(String placementId) {
        return placementId != null && !placementId.trim().isEmpty();
    }

    public static WindAdError noFill() {
        return new WindAdError(NO_FILL_CODE, NO_FILL);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
