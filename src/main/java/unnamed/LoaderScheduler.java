package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** Runs the activation steps: all of them at start, and each of them for a shown ad. */
public interface LoaderScheduler {
    void preloadAll();

    void loadAll(AdLoader loader);
}
