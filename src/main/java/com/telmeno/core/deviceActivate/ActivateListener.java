package com.telmeno.core.deviceActivate;

/** Told the answer of the activation request, on the main thread. */
public interface ActivateListener {
    void onResponse(ActivateResponse response);
}
