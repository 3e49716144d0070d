package com.telmeno.core.deviceActivate;

/**
 * The server's pre-judgement of the device after activation (the "prejudge nature" bean handed to the
 * app's audit checker): the account id, whether the channel is natural (not bought) and the attribution count.
 */
public class PrejudgeNatureBean {
    public String accountId;
    public boolean natural;
    public int attributionCount;

    public PrejudgeNatureBean(String accountId, boolean natural, int attributionCount) {
        this.accountId = accountId;
        this.natural = natural;
        this.attributionCount = attributionCount;
    }
}
