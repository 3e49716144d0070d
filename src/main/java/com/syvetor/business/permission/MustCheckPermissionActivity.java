/*
 * Asks at startup for storage permissions, plus phone state in the default channel below API 29,
 * and closes itself whatever the user answers. checkPermission launches it from the application
 * context. onCreate shows the statement and calls the generated PermissionsDispatcher class, which
 * routes the outcome to one of the annotated handlers, each ending in finish. A denial stores its
 * time in preferences, and hasDenied and needRequestPermission use that time to avoid asking again
 * for 24 hours.
 */
package com.syvetor.business.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.business.R;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

/**
 * Description: <MustCheckPermissionActivity> 必须检查权限页面<br>
 */
@RuntimePermissions
public class MustCheckPermissionActivity extends AppCompatActivity {

    public static void checkPermission() {
        Context context = AppHelper.getApplication();

        // The launch comes from the application context rather than an activity, so
        // FLAG_ACTIVITY_NEW_TASK is needed for startActivity.
        Intent intent = new Intent(context, MustCheckPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean hasDenied() {
        PrefsHelper prefs = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
        // The default 0 gives a delta of decades, so a user who never denied gets false. The
        // window is 86,400,000 ms: a denial 2 hours ago gives 7,200,000, which is under the limit,
        // so the result is true; a denial 25 hours ago gives false.
        long denyTime = prefs.getLong(StringDecoder.decode(new byte[]{},new byte[]{}), 0L);

        long delta = System.currentTimeMillis() - denyTime;
        return delta < 1000 * 60 * 60 * 24;
    }

    public static boolean hasPermission(Context context) {
        // Checks two permissions when phone state is not needed and three otherwise, matching the
        // two request paths in onCreate; the result is true only if every listed one is granted.
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.hasSelfPermissions(context, StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        } else {
            return PermissionUtils.hasSelfPermissions(context, StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Used by the three-permission handlers to report each group on its own, since a user can
     * grant some permissions and refuse others.
     */
    private boolean hasPhoneStatePermission() {
        return PermissionUtils.hasSelfPermissions(AppHelper.getApplication(), StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private boolean hasStoragePermission() {
        return PermissionUtils.hasSelfPermissions(AppHelper.getApplication(), StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private static boolean isNotNeedImeiPermission() {
        // True from API 29 on, or in any channel other than the default; in that case phone state
        // is neither checked nor requested.
        boolean result = (Build.VERSION.SDK_INT >= 29 || !AppConfigManager.getInstance().isDefaultChannel());
        if (result) {
            StringDecoder.decode(new byte[]{},new byte[]{});
            StringDecoder.decode(new byte[]{},new byte[]{});
        }
        return result;
    }

    public static boolean needRequestPermission(Context context) {
        // True only when a permission is missing and no denial is recorded within 24 hours; for
        // example, missing storage with a denial an hour ago gives false.
        return !hasPermission(context) && !hasDenied();
    }

    private static void saveDenied() {
        PrefsHelper prefs = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
        // Stores the current time as the denial moment that hasDenied compares against.
        prefs.putLong(StringDecoder.decode(new byte[]{},new byte[]{}), System.currentTimeMillis());
        prefs.commitAsync();
    }

    @Override
    public void finish() {
        // Every exit passes through here, including the early return in onCreate, so the launch is
        // reported and the caller sees RESULT_OK whether or not permission was granted.
        StatisticsReporter.reportAppLaunch();

        setResult(RESULT_OK, null);
        super.finish();
        // 避免跳转时的转场动画
        overridePendingTransition(0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated function
        MustCheckPermissionActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A denial within the last 24 hours closes the page before any layout or request, so the
        // user is not asked again that day.
        if (hasDenied()) {
            finish();
            return;
        }

        setContentView(R.layout.permission_statement);

        // 加粗 核心业务所需权限
        TextView permissionStorageText = (TextView) findViewById(R.id.permission_storage);
        SpannableString spanString = new SpannableString(StringDecoder.decode(new byte[]{},new byte[]{}));
        // The bold span covers characters 0 to 5 of the decoded text, so that text must be at
        // least five characters long or setSpan throws.
        spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        permissionStorageText.setText(spanString);

        // 加粗 核心业务所需权限
        TextView permissionPhoneText = (TextView) findViewById(R.id.permission_phonestate);
        spanString = new SpannableString(StringDecoder.decode(new byte[]{},new byte[]{}));
        // Same as above, but the span reaches character 8, so this decoded text needs at least
        // eight characters.
        spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        permissionPhoneText.setText(spanString);

        // 核心业务所需权限，无关权限不需要显示
        if (isNotNeedImeiPermission()) {
            // Phone state is not requested on this path, so its explanation line is hidden.
            permissionPhoneText.setVisibility(View.GONE);
            // Requests only the two storage permissions; if both are already granted, the
            // generated code calls checkStorageNotPhoneStateNeedPermission directly.
            MustCheckPermissionActivityPermissionsDispatcher.checkStorageNotPhoneStateNeedPermissionWithPermissionCheck(this);
            StatisticsReporter.reportView();
        } else {
            // Requests storage and phone state together, and the outcome lands in the
            // three-permission handlers below.
            MustCheckPermissionActivityPermissionsDispatcher.checkStorageNeedPermissionWithPermissionCheck(this);
            StatisticsReporter.reportView();
            StatisticsReporter.reportClickEvent();
        }
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void checkStorageNotPhoneStateNeedPermission() {
        StatisticsReporter.reportNotificationChoice(true);
        finish();
    }

    /**
     * Never-ask-again does not call saveDenied, so hasDenied stays false and a later
     * checkPermission call can open this page again.
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStorageNotPhoneStateNeverAskAgain() {
        StatisticsReporter.reportNotificationChoice(false);
        finish();
    }

    /**
     * Proceeding at once sends the system request again, with no extra explanation step beyond the
     * statement layout.
     */
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStorageNotPhoneStateShowRationale(final PermissionRequest request) {
        request.proceed();
    }

    /**
     * Recording the denial makes hasDenied true for the next 24 hours, so onCreate closes at once
     * and needRequestPermission returns false.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStorageNotPhoneStateDenied() {
        saveDenied();
        StatisticsReporter.reportNotificationChoice(false);
        finish();
    }

    /**
     * Runs only when all three permissions are granted, so both reported choices are true.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void checkStorageNeedPermission() {
        StatisticsReporter.reportNotificationChoice(true);
        StatisticsReporter.reportAgreementChoice(true);

        finish();
    }

    /**
     * Some of the three may still be granted, so each report reads the live permission state
     * instead of a fixed false.
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void onStorageNeverAskAgain() {
        StatisticsReporter.reportNotificationChoice(hasStoragePermission());
        StatisticsReporter.reportAgreementChoice(hasPhoneStatePermission());

        finish();
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void onStorageShowRationale(final PermissionRequest request) {
        request.proceed();
    }

    /**
     * Saves the denial time like the two-permission path, then reports storage and phone state
     * separately, since a partial grant also ends here.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void onStorageDenied() {
        saveDenied();

        StatisticsReporter.reportNotificationChoice(hasStoragePermission());
        StatisticsReporter.reportAgreementChoice(hasPhoneStatePermission());
        finish();
    }
}
