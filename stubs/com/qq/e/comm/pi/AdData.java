/* Stand-in for the Tencent GDT (Youlianghui) ad SDK (com.qq.e, closed AAR, not served): called members only. */
package com.qq.e.comm.pi;

/** The data of a loaded ad: its price (cents) and price level. */
public interface AdData {
    int getECPM();

    String getECPMLevel();
}
