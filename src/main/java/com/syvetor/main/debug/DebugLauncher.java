package com.syvetor.main.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

/**
 * The debug entry behind MainServiceImpl's password dialog: offers the core SDK check panel and the
 * ad test page.
 */
public final class DebugLauncher {

    private DebugLauncher() {
    }

    public static void open(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String[] entries = {"Check panel", "Ad test page"};
        new AlertDialog.Builder(activity)
                .setTitle("Debug")
                .setItems(entries, (dialog, which) -> {
                    if (which == 0) {
                        new CheckShowDebug(activity).showDebugPanel();
                    } else {
                        activity.startActivity(new Intent(activity, DebugAdShowActivity.class));
                    }
                })
                .show();
    }
}
