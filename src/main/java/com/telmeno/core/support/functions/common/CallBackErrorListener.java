package com.telmeno.core.support.functions.common;

/**
 * Receives the failure of a coin / withdraw request, as a {@link CommonResp}.
 */
public interface CallBackErrorListener {
    void onError(CommonResp resp);
}
