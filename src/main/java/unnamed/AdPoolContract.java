package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** A network's pool of loaders that load at the same time, up to a limit. */
public interface AdPoolContract {
    /** Starts the loader unless the pool is full; false when it is full. */
    boolean offer(AdLoader loader);

    /** The loader is done: its slot is free again. */
    void release(AdLoader loader, boolean force);

    int size();

    void setLimit(int limit);

    String getChannelName();
}
