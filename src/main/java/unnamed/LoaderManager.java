/*
 * Holds a fixed, ordered list of six ActivationStep instances, built once inside a lazily created
 * singleton, and runs them all either in preload mode or with an AdLoader. Each step is posted
 * separately to AsyncExecutor, so the order in which they finish is not fixed by the list.
 * Whatever a step reports through its callback is stored in DeviceActivateManager under the string
 * form of that step's key.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

public class LoaderManager implements LoaderScheduler {

    private final List<ActivationStep> loaders = new ArrayList<>();

    private LoaderManager() {
        // AdEcpmStats comes from its own getInstance, so it is a shared object, while the other
        // five steps are created fresh here.
        loaders.add(AdEcpmStats.getInstance());
        loaders.add(new AdRevenueTracker());
        loaders.add(new UserTokenStep());
        loaders.add(new EcpmReporter());
        loaders.add(new InstallStep());
        loaders.add(new AdCounter());
    }

    /**
     * The holder class delays creating the singleton until getInstance is first called, and JVM
     * class initialization makes that creation happen once even with concurrent callers.
     */
    private static class InstanceHolder {
        private static final LoaderManager INSTANCE = new LoaderManager();
    }

    public static LoaderManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void runLoader(ActivationStep step, AdLoader loader) {
        step.load(loader, new ActivationStep.ActivationCallback() {
            @Override
            public void onResult(String value) {
                // String.valueOf turns the key into the text used for storage, so keys need not
                // already be strings.
                DeviceActivateManager.getInstance().putValue(String.valueOf(step.getKey()), value);
            }
        });
    }

    private void runPreload(ActivationStep step) {
        step.preload(new ActivationStep.ActivationCallback() {
            @Override
            public void onResult(String value) {
                DeviceActivateManager.getInstance().putValue(String.valueOf(step.getKey()), value);
            }
        });
    }

    @Override
    public void preloadAll() {
        for (final ActivationStep step : loaders) {
            AsyncExecutor.post(() -> runPreload(step));
        }
    }

    @Override
    public void loadAll(AdLoader loader) {
        // A null loader skips every step, because runLoader would otherwise hand it to each step's
        // load.
        if (loader == null) {
            return;
        }
        for (final ActivationStep step : loaders) {
            AsyncExecutor.post(() -> runLoader(step, loader));
        }
    }
}
