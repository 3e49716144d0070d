package com.telmeno.core.support.api;

/**
 * The logged-in account's details (only given while the real-name account rules apply).
 */
public interface AddictionGuard {
    String getUserId();

    String getUserName();

    String getUserPhone();

    void setDialogShown(boolean dialogShown);
}
