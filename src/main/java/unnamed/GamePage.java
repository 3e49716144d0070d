package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;
import com.syvetor.business.fragment.CocosBaseFragment;
import com.syvetor.business.view.FeedAdContainerView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The game page of the main screen: the Cocos engine's surface with the layer for the ads the game shows
 * over it. Its view binds the game's JS bridge (CocosInterfaceImpl) to the surface, so that the engine's
 * CocosBridgeHandle.call reaches this page; the bridge is released when the view goes.
 */
public class GamePage extends CocosBaseFragment {

    private Cocos2dxGLSurfaceView gameView;
    private FeedAdContainerView feedAdContainer;
    private CocosInterfaceImpl bridge;

    /** The view is made in code: the engine's surface is not inflated from a layout. */
    @Override
    protected int layoutResID() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        gameView = new Cocos2dxGLSurfaceView(requireContext());
        feedAdContainer = new FeedAdContainerView(requireContext());
        root.addView(gameView);
        root.addView(feedAdContainer);
        bridge = new CocosInterfaceImpl(this);
        CocosBridgeHandle.bindBridge(bridge, gameView);
        return root;
    }

    @Override
    public void onDestroyView() {
        bridge.destroy();
        CocosBridgeHandle.recycle();
        super.onDestroyView();
    }

    @Override
    public void runOnGame(Runnable task) {
        gameView.queueEvent(task);
    }

    /** The layer over the game that the ads the game shows go in. */
    public FeedAdContainerView getFeedAdContainer() {
        return feedAdContainer;
    }
}
