package unnamed;

/** Told by StatEventWorker when cached events are waiting, so that a delayed flush gets scheduled. */
public interface FlushListener {

    void onStateChanged(int state);
}
