/*
 * Runs a runtime-permission handshake for a MustCheckPermissionActivity in two parallel flows that
 * differ only in their permission array, request code and callbacks. A request method either calls
 * the activity's granted callback at once, hands the activity a rationale object, or asks the
 * system. The activity must forward its own onRequestPermissionsResult here, where the request
 * code is mapped back to the granted, never-ask-again or denied callback. The rationale objects
 * hold the activity weakly and replay the same system request when proceed is called.
 */
package com.syvetor.business.permission;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

final class StoragePermissionHelper {
    private static final String[] STORAGE_PERMISSIONS = new String[]{};

    private static final String[] STORAGE_NOT_PHONE_STATE_PERMISSIONS = new String[]{};

    /**
     * The two request codes must differ so that onRequestPermissionsResult can tell the flows
     * apart.
     */
    private static final int REQUEST_STORAGE_CODE = 0;
    private static final int REQUEST_STORAGE_NOT_PHONE_STATE_CODE = 1;

    private StoragePermissionHelper() {
    }

    static void requestStoragePermission(@NonNull MustCheckPermissionActivity target) {
        // When the permissions are already granted, no dialog is shown and the activity goes
        // straight to the work that needs them.
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.checkStorageNeedPermission();
        } else if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
            // Let the activity explain the need first; the request can be repeated from there.
            target.onStorageShowRationale(new StoragePermissionRequest(target));
        } else {
            // The answer arrives later through the activity, which must pass it to
            // onRequestPermissionsResult together with REQUEST_STORAGE_CODE.
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_STORAGE_CODE);
        }
    }

    static void requestStorageNotPhoneStatePermission(@NonNull MustCheckPermissionActivity target) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(target, STORAGE_NOT_PHONE_STATE_PERMISSIONS)) {
            target.checkStorageNotPhoneStateNeedPermission();
        } else if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_NOT_PHONE_STATE_PERMISSIONS)) {
            // Let the activity explain the need first; the request can be repeated from there.
            target.onStorageNotPhoneStateShowRationale(new PhoneStatePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, STORAGE_NOT_PHONE_STATE_PERMISSIONS, REQUEST_STORAGE_NOT_PHONE_STATE_CODE);
        }
    }

    /**
     * A request code that matches neither flow falls through both branches, so no callback runs
     * for it.
     */
    static void onRequestPermissionsResult(@NonNull MustCheckPermissionActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_CODE) {
            if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                target.checkStorageNeedPermission();
            } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                target.onStorageNeverAskAgain();
            } else {
                target.onStorageDenied();
            }
        } else if (requestCode == REQUEST_STORAGE_NOT_PHONE_STATE_CODE) {
            if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                target.checkStorageNotPhoneStateNeedPermission();
            } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_NOT_PHONE_STATE_PERMISSIONS)) {
                target.onStorageNotPhoneStateNeverAskAgain();
            } else {
                target.onStorageNotPhoneStateDenied();
            }
        }
    }

    /**
     * This object is handed to the activity's rationale callback: proceed repeats the system
     * request with the same code, and cancel reports a plain denial.
     */
    private static final class StoragePermissionRequest implements permissions.dispatcher.PermissionRequest {
        /**
         * The reference is weak so that a pending rationale does not keep a destroyed activity
         * alive; both methods silently do nothing once the activity is gone.
         */
        private final WeakReference<MustCheckPermissionActivity> activityRef;

        private StoragePermissionRequest(@NonNull MustCheckPermissionActivity target) {
            this.activityRef = new WeakReference<MustCheckPermissionActivity>(target);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity target = activityRef.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_STORAGE_CODE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity target = activityRef.get();
            if (target == null) return;
            target.onStorageDenied();
        }
    }

    /**
     * Despite its name, this class serves the storage-not-phone-state flow and replays that flow's
     * permission array and request code.
     */
    private static final class PhoneStatePermissionRequest implements permissions.dispatcher.PermissionRequest {
        private final WeakReference<MustCheckPermissionActivity> activityRef;

        private PhoneStatePermissionRequest(@NonNull MustCheckPermissionActivity target) {
            this.activityRef = new WeakReference<MustCheckPermissionActivity>(target);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity target = activityRef.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, STORAGE_NOT_PHONE_STATE_PERMISSIONS, REQUEST_STORAGE_NOT_PHONE_STATE_CODE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity target = activityRef.get();
            if (target == null) return;
            target.onStorageNotPhoneStateDenied();
        }
    }
}
