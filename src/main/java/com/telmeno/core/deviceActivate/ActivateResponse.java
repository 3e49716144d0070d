package com.telmeno.core.deviceActivate;

/**
 * The answer of the activation request: statusCode is the HTTP status (-1 when no answer came),
 * the other fields come from the answer's JSON body.
 */
public class ActivateResponse {
    public int statusCode;
    public String accountId;
    public int attributionCount;
    private final boolean natural;

    public ActivateResponse(int statusCode, String accountId, boolean natural, int attributionCount) {
        this.statusCode = statusCode;
        this.accountId = accountId;
        this.natural = natural;
        this.attributionCount = attributionCount;
    }

    public boolean isNatural() {
        return natural;
    }
}
