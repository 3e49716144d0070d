package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * Stand-in for the Cocos2d-x engine's GL view (org.cocos2dx.lib.Cocos2dxGLSurfaceView, part of the
 * engine the app hosts, which is not rebuilt here). No GL thread runs: an event queued for the game's
 * thread runs at once on the caller's thread.
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void queueEvent(Runnable r) {
        r.run();
    }
}
