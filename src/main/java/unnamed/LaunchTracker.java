/*
 * Process-wide record of whether a user is known and whether the launch has been reported;
 * reporting sends the device IMEI through DeviceIdReporter.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.business.statistics.DeviceIdReporter;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceUtils;

public class LaunchTracker {
    /**
     * Evaluated once, when the singleton is built, from whether the account service has a
     * non-empty user id; markHasUser can only raise it to true.
     */
    private boolean hasUser = !TextUtils
            .isEmpty(ServiceRouter.getInstance().getAccountService().getUserId());
    private boolean reported = false;

    public static LaunchTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void markHasUser() {
        this.hasUser = true;
    }

    public void reportLaunch() {
        this.reported = true;
        DeviceIdReporter.reportImei(DeviceUtils.getImei(AppHelper.getApplication()));
    }

    public boolean isLaunchReported() {
        return this.reported;
    }

    private LaunchTracker() {
    }

    private static class InstanceHolder {
        /**
         * Built by class initialization of the holder on the first getInstance call.
         */
        private static final LaunchTracker INSTANCE = new LaunchTracker();
    }
}
