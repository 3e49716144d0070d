/*
 * Base for startup steps: each subclass is given the Application when built and does its setup in
 * init().
 */
package com.syvetor.vipgift.application;

import android.app.Application;

public abstract class BaseAppInitializer {

    protected Application application;

    public abstract void init();

    public BaseAppInitializer(Application application) {
        this.application = application;
    }
}
