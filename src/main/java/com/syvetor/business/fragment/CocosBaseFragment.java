/*
 * Layout fragment that passes lifecycle and back-key events on to a Cocos game. When enabled, it
 * queues a dispatchEvent call through runOnGame on resume and on pause. When back-key takeover is
 * on, it sends an event instead of leaving the key to the host. Both switches are set through the
 * bridge interface.
 */
package com.syvetor.business.fragment;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;

import unnamed.CocosFragmentBridge;
import unnamed.ServiceRouter;

public abstract class CocosBaseFragment extends LayoutBaseFragment implements CocosFragmentBridge {

    /**
     * True by default, so resume and pause events reach the game unless a caller turns them off.
     */
    protected boolean callbackWhenResumAndPause = true;
    protected boolean takeOverBackPressed;

    @Override
    public void callbackWhenResumAndPause(boolean callbackWhenResumAndPause) {
        this.callbackWhenResumAndPause = callbackWhenResumAndPause;
    }

    @Override
    public void enableOnBackPressed(boolean takeOverBackPressed) {
        this.takeOverBackPressed = takeOverBackPressed;
    }

    @Override
    public boolean onBackPressed() {
        if (takeOverBackPressed) {
            runOnGame(() -> {
                ServiceRouter.getInstance().getCocosService().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
            // Returning true reports the key as handled here.
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            runOnGame(() -> {
                ServiceRouter.getInstance().getCocosService().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callbackWhenResumAndPause) {
            runOnGame(() -> {
                ServiceRouter.getInstance().getCocosService().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        }
    }

}
