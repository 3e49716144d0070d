package unnamed;

/** Foreground-time timer callbacks (UsageTimer). */
public interface TimingListener {

    void resume();

    void pause();

    void startTiming();

    void stop();
}
