package com.telmeno.core.support.functions.common;

/**
 * Receives the result of a coin / withdraw request.
 */
public interface CallBackListener<T> {
    void onSuccess(T result);
}
