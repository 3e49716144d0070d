package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * One step of the device-activation bookkeeping that LoaderManager runs: once at start (preload) and for each
 * shown ad (load). The value a step hands to its callback is stored under the step's key.
 */
public interface ActivationStep {
    int getKey();

    void preload(ActivationCallback callback);

    void load(AdLoader loader, ActivationCallback callback);

    interface ActivationCallback {
        void onResult(String value);
    }
}
