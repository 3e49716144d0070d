/*
 * Holds the game page a bridge handler serves, plus that page's Application, captured once at
 * construction.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;
import android.app.Application;

import unnamed.GamePage;

public abstract class BridgeHandlerBase {

    protected GamePage mGamePage;
    private Application mApplication;

    public BridgeHandlerBase(GamePage gamePage) {
        mGamePage = gamePage;
        mApplication = gamePage.getActivity().getApplication();
    }

    public void destroy() {
        // Only the page is cleared, so getApplication keeps returning the cached Application after
        // destroy while getActivity returns null.
        mGamePage = null;
    }

    protected Activity getActivity() {
        return mGamePage != null ? mGamePage.getActivity() : null;
    }

    protected Application getApplication() {
        return mApplication;
    }

}
