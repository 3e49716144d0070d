package com.telmeno.core.base.net;

import com.android.volley.VolleyError;

/**
 * An answer of the server whose status check failed: the server's status, error code and message,
 * and the raw response. The app's requests raise it under the name
 * {@code com.syvetor.business.net.CommonServerError} (a subclass), so one instanceof check sees both.
 */
public class StarbabaServerError extends VolleyError {

    private int status;
    private int errorCode;
    private String message;
    private String response;

    public StarbabaServerError() {
        super();
    }

    public StarbabaServerError(String detail) {
        super(detail);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** The server's message when it sent one, else the detail the error was made with. */
    @Override
    public String getMessage() {
        return message != null ? message : super.getMessage();
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
