/*
 * Checks an app's setup against its own package info: each requested permission becomes a result
 * that fails when not granted, and each declared activity, service, receiver and provider becomes
 * a result that fails when its class cannot be loaded. One shared instance keeps the results of
 * the last check, and its three public methods are synchronized so a read never sees a half-filled
 * list. Each check starts from an empty list, so results must be read after it.
 */
package com.telmeno.core.debug.check;

import android.app.Activity;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The core SDK's integration check: looks at the permissions the app asks for (granted or not)
 * and at every component of its manifest (is its class in the app?).
 */
public class IntegrationChecker {

    public static final int KIND_ACTIVITY = 0;
    public static final int KIND_SERVICE = 1;
    public static final int KIND_RECEIVER = 2;
    public static final int KIND_PROVIDER = 3;

    private static final IntegrationChecker INSTANCE = new IntegrationChecker();

    private final List<CheckResult> results = new ArrayList<>();

    private IntegrationChecker() {
    }

    public static IntegrationChecker getInstance() {
        return INSTANCE;
    }

    /** runs the check for the app of this activity; the previous results are replaced */
    public synchronized void check(Activity activity) {
        results.clear();
        PackageManager pm = activity.getPackageManager();
        PackageInfo info;
        try {
            // The flags ask for the permissions and all four component arrays in one lookup;
            // arrays the manifest lacks come back null, which checkComponents skips.
            info = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS
                    | PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES
                    | PackageManager.GET_RECEIVERS | PackageManager.GET_PROVIDERS);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package leaves exactly this one failed result, with an empty name and the
            // module kind.
            results.add(new CheckResult("", Integer.MIN_VALUE, "package not found: " + activity.getPackageName(), true));
            return;
        }
        if (info.requestedPermissions != null) {
            for (String permission : info.requestedPermissions) {
                boolean granted = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                results.add(new CheckResult(permission, Integer.MIN_VALUE, granted ? "granted" : "denied", !granted));
            }
        }
        checkComponents(info.activities, KIND_ACTIVITY, activity.getClassLoader());
        checkComponents(info.services, KIND_SERVICE, activity.getClassLoader());
        checkComponents(info.receivers, KIND_RECEIVER, activity.getClassLoader());
        checkComponents(info.providers, KIND_PROVIDER, activity.getClassLoader());
    }

    private void checkComponents(ComponentInfo[] components, int kind, ClassLoader loader) {
        if (components == null) {
            return;
        }
        for (ComponentInfo component : components) {
            try {
                // Passing false loads the class without running its static initializers, so the
                // check does not start component code; LinkageError is caught as well, covering a
                // class that is present but cannot be linked.
                Class.forName(component.name, false, loader);
                results.add(new CheckResult(component.name, kind, "ok", false));
            } catch (ClassNotFoundException | LinkageError e) {
                results.add(new CheckResult(component.name, kind, "class missing", true));
            }
        }
    }

    /** every result of the last check */
    public synchronized List<CheckResult> getResults() {
        // Returns a read-only copy, so a later check does not change a list already handed out.
        return Collections.unmodifiableList(new ArrayList<>(results));
    }

    /** the failed results of the last check */
    public synchronized List<CheckResult> getFailedResults() {
        List<CheckResult> failed = new ArrayList<>();
        for (CheckResult result : results) {
            if (result.failed) {
                failed.add(result);
            }
        }
        return failed;
    }
}
