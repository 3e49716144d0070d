package unnamed;

/**
 * Told on every tick of a {@link CountdownGuard}.
 */
public interface LifecycleHost {
    void onTick(long millis);
}
