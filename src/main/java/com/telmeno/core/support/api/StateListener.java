package com.telmeno.core.support.api;

/**
 * Told when the user confirmed leaving the current account.
 */
public interface StateListener {
    void onStateChanged();
}
