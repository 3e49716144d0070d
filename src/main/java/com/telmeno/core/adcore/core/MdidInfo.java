package com.telmeno.core.adcore.core;

/** The device ids of the MSA (mobile security alliance) SDK: OAID and CDID. */
public class MdidInfo {
    private final String oaid;
    private final String cdid;

    public MdidInfo(String oaid, String cdid) {
        this.oaid = oaid;
        this.cdid = cdid;
    }

    public String getOaid() {
        return oaid;
    }

    public String getCdid() {
        return cdid;
    }
}
