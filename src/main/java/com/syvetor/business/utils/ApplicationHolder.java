package com.syvetor.business.utils;

import android.app.Application;

/**
 * The running Application (the one the app's build config names; see AppHelper.getApplication).
 */
public final class ApplicationHolder {

    private ApplicationHolder() {
    }

    public static Application getApplication() {
        return AppHelper.getApplication();
    }
}
