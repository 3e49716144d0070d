/*
 * Holds an error's numeric code and message, as AdWorker.showFailed builds one with code -1 when
 * there is no loaded ad to show.
 */
package com.telmeno.core.adcore.core.bean;

public class ErrorInfo {
    private int code;
    private String message;

    public ErrorInfo() {
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Joins code and message with a colon, so code -1 with "no loaded ad to show" prints
        // "-1:no loaded ad to show".
        return code + ":" + message;
    }
}
