package unnamed;

/**
 * A play-time policy of the anti-addiction rules, as AntiAddictionManager drives it.
 */
public interface AddictionController {
    void start();

    void stop();

    void onPause();

    void onResume();
}
