package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.CoreSdk;

/** Activation step: when the app was first installed (ms since the epoch). */
public class InstallStep implements ActivationStep {
    @Override
    public int getKey() {
        return 1;
    }

    @Override
    public void preload(ActivationCallback callback) {
        Context context = CoreSdk.getContext();
        if (context == null) {
            return;
        }
        try {
            long firstInstall = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            callback.onResult(String.valueOf(firstInstall));
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always there
        }
    }

    @Override
    public void load(AdLoader loader, ActivationCallback callback) {
    }
}
