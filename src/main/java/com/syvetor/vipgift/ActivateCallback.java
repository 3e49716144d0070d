package com.syvetor.vipgift;

/**
 * What LaunchActivity does once the device activation answered: success (status 200) or failure.
 */
public interface ActivateCallback {
    void onSuccess();

    void onFailure();
}
