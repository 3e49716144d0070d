package com.telmeno.core.support.api;

import android.app.Application;

/**
 * The anti-addiction switches and state, as {@link AntiAddictionAPI#getInstance()} hands them out.
 */
public interface AddictionControl {
    void init(Application application);

    AddictionSession getSession();

    void addSessionListener(StateListener onSupportListener);

    boolean requestLogin(AccountSessionListener callback);

    void setTimeLimitEnabled(boolean enabled);

    void setTipsEnabled(boolean enabled);

    boolean isTipsEnabled();

    void setVerifyEnabled(boolean verifyEnabled);

    boolean isVerifyEnabled();

    void setLimitActive(boolean limitActive);

    boolean isLimitActive();

    /** 0: no account, 1: guest play time recorded, 2: logged in with a real-name account. */
    int getUserStatus();

    void setExitHandler(ExitHandler exitHandler);

    ExitHandler getExitHandler();

    android.app.Activity getCurrentActivity();
}
