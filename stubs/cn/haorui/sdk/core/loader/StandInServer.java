package cn.haorui.sdk.core.loader;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Haorui (Bingomobi) SDK's ad server (cn.haorui.sdk.core): answers on the main thread. A
 * position id is filled unless it is empty; the ad's eCPM (in cents) is the number the position id ends with
 * ("" when it ends with none).
 */
public final class StandInServer {
    public static final int NO_FILL_CODE = 20001;
    public static final String NO_FILL = "no fill";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInServer() {
    }

    public static boolean fills(String positionId) {
        return positionId != null && !positionId.trim().isEmpty();
    }

    public static String ecpm(String positionId) {
        if (positionId == null) {
            return "";
        }
        int start = positionId.length();
        while (start > 0 && Character.isDigit(positionId.charAt(start - 1))) {
            start--;
        }
        return positionId.substring(start);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
