package com.telmeno.core.adcore.ad.loader.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.CoreSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Watches what the user does with a shown ad: whether the network opened its own screen while the ad was
 * shown (monitor by screen class name), whether the same creative came back, and whether it was clicked before.
 */
public class AdActionControl {
    private static final AdActionControl INSTANCE = new AdActionControl();

    private final Map<String, List<String>> monitors = new HashMap<>();
    private final Set<String> seenByMonitor = new HashSet<>();
    private final Map<String, String> lastResourceIds = new HashMap<>();
    private final Set<String> clickedResourceIds = new HashSet<>();
    private String lastResourceId;
    private boolean callbacksRegistered;

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    /** Starts watching for a screen whose class name contains one of the tags. */
    public synchronized void startMonitor(String key, ArrayList<String> tags) {
        monitors.put(key, tags == null ? new ArrayList<>() : new ArrayList<>(tags));
        seenByMonitor.remove(key);
        registerCallbacks();
    }

    /** Stops watching; true when such a screen came up meanwhile. */
    public synchronized boolean stopMonitor(String key) {
        monitors.remove(key);
        return seenByMonitor.remove(key);
    }

    /** Remembers the creative id of a kind of ad; true when it is the same as the last one of that kind. */
    public synchronized boolean saveResuourceId(String type, String resourceId) {
        String previous = lastResourceIds.put(type, resourceId);
        lastResourceId = resourceId;
        return !TextUtils.isEmpty(resourceId) && resourceId.equals(previous);
    }

    /** For a click on the last creative: true when that creative was clicked before. */
    public synchronized boolean isClickSame() {
        if (TextUtils.isEmpty(lastResourceId)) {
            return false;
        }
        return !clickedResourceIds.add(lastResourceId);
    }

    synchronized void onScreen(String className) {
        for (Map.Entry<String, List<String>> entry : monitors.entrySet()) {
            for (String tag : entry.getValue()) {
                if (!TextUtils.isEmpty(tag) && className.contains(tag)) {
                    seenByMonitor.add(entry.getKey());
                }
            }
        }
    }

    private void registerCallbacks() {
        if (callbacksRegistered) {
            return;
        }
        Context context = CoreSdk.getContext();
        if (!(context instanceof Application)) {
            return;
        }
        callbacksRegistered = true;
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                onScreen(activity.getClass().getName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
