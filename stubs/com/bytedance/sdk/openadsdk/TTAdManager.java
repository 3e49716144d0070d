// Stand-in for the CSJ (Pangle) ad SDK com.bytedance.sdk.openadsdk (not served by the registry here):
// only the members this app calls; loads answer with a plain ad built from the AdSlot, or a "no fill" error.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new StandInAdNative(context);
    }

    /** A bidding token names the slot and the ad type asked for; a slot without code id has none. */
    public String getBiddingToken(AdSlot slot, boolean express, int adType) {
        if (slot == null || TextUtils.isEmpty(slot.getCodeId())) {
            return null;
        }
        return "csj-token:" + slot.getCodeId() + ":" + adType + (express ? ":express" : ":native");
    }
}
