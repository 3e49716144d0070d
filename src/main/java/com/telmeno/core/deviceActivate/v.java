package com.telmeno.core.deviceActivate;

/**
 * The server's pre-judgement of the device after activation (the "prejudge nature" bean handed to the
 * app's audit checker): a = account id, b = natural (not bought) channel, c = attribution count.
 */
public class v {
    public String a;
    public boolean b;
    public int c;

    public v(String accountId, boolean natural, int attributionCount) {
        this.a = accountId;
        this.b = natural;
        this.c = attributionCount;
    }
}
