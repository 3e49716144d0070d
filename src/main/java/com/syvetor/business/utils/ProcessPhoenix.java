/*
 * restart finds an activity of this package matching a fixed action and category and passes it to
 * restartWithIntent, the step every restart goes through. The target intent travels to the new
 * activity as a parcelable extra under EXTRA_NEXT_INTENT, the only value both halves share.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Process;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

// Restarts the app: this activity is started in a new task, the current process is killed,
// and the activity then launches the intent it was given and kills its own process.
public final class ProcessPhoenix extends Activity {
    private static final String EXTRA_NEXT_INTENT = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Queries activities matching the fixed action and category and makes the intent explicit with
     * the first one whose package is this app, skipping matches from other packages. If none
     * belongs to this package, it throws IllegalStateException naming the package.
     */
    private static Intent buildRestartIntent(Context context) {
        final Intent defaultIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), null);

        defaultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        defaultIntent.addCategory(StringDecoder.decode(new byte[]{}, new byte[]{}));

        final PackageManager packageManager = context.getPackageManager();
        final String packageName = context.getPackageName();
        final List<ResolveInfo> activities = packageManager.queryIntentActivities(defaultIntent, 0);
        for (final ResolveInfo resolveInfo : activities) {
            final ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo.packageName.equals(packageName)) {
                defaultIntent.setComponent(new ComponentName(packageName, activityInfo.name));
                return defaultIntent;
            }
        }
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void restart(Context context) {
        restartWithIntent(context, buildRestartIntent(context));
    }

    public static void restartWithIntent(Context context, Intent nextIntent) {
        Intent intent = new Intent(context, ProcessPhoenix.class);
        // CLEAR_TASK together with NEW_TASK removes any activities already in the target task
        // before this one starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXTRA_NEXT_INTENT, nextIntent);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        // Kills the process only after startActivity has been called and an Activity caller has
        // been finished.
        Process.killProcess(Process.myPid());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the intent written by restartWithIntent; it is started before finish and
        // killProcess so the launch request is already issued.
        Intent nextIntent = getIntent().getParcelableExtra(EXTRA_NEXT_INTENT);
        startActivity(nextIntent);
        finish();
        Process.killProcess(Process.myPid());
    }

    @SensorsDataInstrumented
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards the new intent to Sensors Data push tracking.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
