package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Baidu MobAds SDK's ad server (com.baidu.mobads.sdk.api): answers a request on the main
 * thread, as the SDK does. A position id is filled unless it is empty; the ad's eCPM level (in cents) is the
 * number the position id ends with ("" when it ends with none, as an unpriced ad). The bidding results the
 * app reports (win with its price, loss with its reason) reach this server as "positionId win price" /
 * "positionId loss reason".
 */
public final class StandInServer {
    static final int NO_FILL_CODE = 40200;
    static final String NO_FILL = "no fill";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<String> BIDDING_REPORTS = new CopyOnWriteArrayList<>();

    private StandInServer() {
    }

    static boolean fills(String positionId) {
        return positionId != null && !positionId.trim().isEmpty();
    }

    static String ecpmLevel(String positionId) {
        if (positionId == null) {
            return "";
        }
        int end = positionId.length();
        int start = end;
        while (start > 0 && Character.isDigit(positionId.charAt(start - 1))) {
            start--;
        }
        return positionId.substring(start, end);
    }

    /** The bidding results the app has reported, oldest first. */
    public static List<String> biddingReports() {
        return BIDDING_REPORTS;
    }

    static void report(String positionId, String result) {
        BIDDING_REPORTS.add(positionId + " " + result);
    }

    static void post(Runnable task) {
        MAIN.post(task);
    }
}
