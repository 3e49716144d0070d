// Stand-in for the CSJ (Pangle) ad SDK com.bytedance.sdk.openadsdk (not served by the registry here):
// only the members this app calls; loads answer with a plain ad built from the AdSlot, or a "no fill" error.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Map;

/** What every stand-in ad holds: the slot it answers and the download listener set on it. */
abstract class StandInAd {
    protected final Context context;
    protected final AdSlot slot;
    protected final Map<String, Object> mediaExtra;
    protected TTAppDownloadListener downloadListener;
    protected boolean destroyed;

    StandInAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
        this.mediaExtra = StandInAds.mediaExtra(slot);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    /** Plain ads open a web page, not an app download (4 would be a download). */
    public int getInteractionType() {
        return 3;
    }

    public void destroy() {
        destroyed = true;
    }

    String title() {
        return "Ad " + slot.getCodeId();
    }
}
