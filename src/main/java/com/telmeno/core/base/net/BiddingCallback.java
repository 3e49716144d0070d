package com.telmeno.core.base.net;

/**
 * Answer of an asynchronous server call: the parsed result or a failure message.
 */
public interface BiddingCallback<T> {

    void onSuccess(T result);

    void onFail(String message);
}
