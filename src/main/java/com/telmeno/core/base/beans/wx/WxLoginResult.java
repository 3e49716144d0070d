package com.telmeno.core.base.beans.wx;

/**
 * Outcome of a WeChat authorisation: 0 when the user granted it, otherwise WeChat's error code.
 */
public class WxLoginResult {
    private int resultCode;
    private String code;

    public WxLoginResult(int resultCode, String code) {
        this.resultCode = resultCode;
        this.code = code;
    }

    public int getResultCode() {
        return resultCode;
    }

    /** The authorisation code WeChat handed back (null when refused). */
    public String getCode() {
        return code;
    }
}
