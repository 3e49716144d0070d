package unnamed;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;
import com.syvetor.business.view.FeedAdContainerView;

/**
 * The game page (GamePage, the CocosBaseFragment of the main screen) as its JS bridge sees it: the
 * activity it lives in, the back/resume-pause switches the game sets, the game thread, and the container
 * that ads shown over the game go in.
 */
public interface CocosFragmentBridge {

    Activity getActivity();

    void enableOnBackPressed(boolean takeOverBackPressed);

    void callbackWhenResumAndPause(boolean callbackWhenResumAndPause);

    /** Runs the task on the game's (GL) thread. */
    void runOnGame(Runnable task);

    FeedAdContainerView getFeedAdContainer();

    /**
     * Binds this page's bridge ({@link CocosInterfaceImpl}) and the game's view, so that the game's
     * {@code CocosBridgeHandle.call(method, args, callbackId)} reaches this page.
     */
    default CocosInterfaceImpl bindBridge(GLSurfaceView gameView) {
        CocosInterfaceImpl bridge = new CocosInterfaceImpl(this);
        CocosBridgeHandle.bindBridge(bridge, gameView);
        return bridge;
    }
}
