package com.syvetor.business.net;

import com.telmeno.core.base.net.StarbabaServerError;

/**
 * The app's name for a failed server status check. It is the core's {@link StarbabaServerError}
 * under a second name (status, error code, message and raw response live there), so
 * {@link ErrorToaster} shows the server's message for both.
 */
public class CommonServerError extends StarbabaServerError {

    public CommonServerError() {
        super();
    }

    public CommonServerError(String detail) {
        super(detail);
    }
}
