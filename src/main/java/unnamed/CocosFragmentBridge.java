package unnamed;

/**
 * What a Cocos page (CocosBaseFragment) offers the game's JS bridge: the back/resume-pause switches the game
 * sets and the game thread.
 */
public interface CocosFragmentBridge {

    void enableOnBackPressed(boolean takeOverBackPressed);

    void callbackWhenResumAndPause(boolean callbackWhenResumAndPause);

    /** Runs the task on the game's (GL) thread. */
    void runOnGame(Runnable task);
}
