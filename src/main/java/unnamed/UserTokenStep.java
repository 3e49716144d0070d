/*
 * This activation step uses key 2 and gives only the core SDK's stored user id, during preload.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreSdk;

/** Activation step: the id of the signed-in user (none before sign-in). */
public class UserTokenStep implements ActivationStep {
    @Override
    public int getKey() {
        return 2;
    }

    @Override
    public void preload(ActivationCallback callback) {
        String userId = AdCoreSdk.getUserId();
        // A null or empty id means the callback is never called, so nothing is reported before
        // sign-in.
        if (!TextUtils.isEmpty(userId)) {
            callback.onResult(userId);
        }
    }

    /**
     * Nothing is done at load time.
     */
    @Override
    public void load(AdLoader loader, ActivationCallback callback) {
    }
}
