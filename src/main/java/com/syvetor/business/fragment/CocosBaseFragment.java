package com.syvetor.business.fragment;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;

import unnamed.CocosFragmentBridge;
import unnamed.ServiceRouter;

public abstract class CocosBaseFragment extends LayoutBaseFragment implements CocosFragmentBridge {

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

    // mended: Fragment.getActivity() is final and already answers CocosFragmentBridge.getActivity(); the
    // override calling a nonexistent getActivity_2() is dropped:
    // @Nullable
    // @Override
    // public Activity getActivity() {
    //     return super.getActivity_2();
    // }

    @Override
    public boolean onBackPressed() {
        if (takeOverBackPressed) {
            runOnGame(() -> { // mended: runTask -> runOnGame
                ServiceRouter.getInstance().getCocosService().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
            return true;
        }
        return false; // mended: super.onBackPressed() is abstract (BaseFragment); not taken over
    }

    @Override
    public void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            runOnGame(() -> { // mended: runTask -> runOnGame
                ServiceRouter.getInstance().getCocosService().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callbackWhenResumAndPause) {
            runOnGame(() -> { // mended: runTask -> runOnGame
                ServiceRouter.getInstance().getCocosService().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        }
    }

}
