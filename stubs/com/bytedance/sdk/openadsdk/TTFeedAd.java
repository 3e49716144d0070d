// Stand-in for the CSJ (Pangle) ad SDK com.bytedance.sdk.openadsdk (not served by the registry here):
// only the members this app calls; loads answer with a plain ad built from the AdSlot, or a "no fill" error.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** A feed (information-flow) native ad. */
public class TTFeedAd extends TTNativeAd {
    TTFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }
}
