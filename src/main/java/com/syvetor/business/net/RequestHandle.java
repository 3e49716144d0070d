package com.syvetor.business.net;

import com.android.volley.Request;

/**
 * A handle on a sent request, as the account api hands it back: {@link NetModelCall} under the
 * name its callers use.
 */
public class RequestHandle extends NetModelCall {

    public RequestHandle(Request request) {
        super(request);
    }

    public static RequestHandle wrap(Request request) {
        return new RequestHandle(request);
    }
}
