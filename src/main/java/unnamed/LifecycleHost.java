package unnamed;

/**
 * Told on every tick of a {@link CountdownGuard} with the time left.
 */
public interface LifecycleHost {
    void onTick(long millisUntilFinished);
}
