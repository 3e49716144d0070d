// Stand-in for the CSJ (Pangle) ad SDK com.bytedance.sdk.openadsdk (not served by the registry here):
// only the members this app calls; loads answer with a plain ad built from the AdSlot, or a "no fill" error.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** A self-drawn (native) ad: the app draws title, images and button; the SDK watches its views. */
public class TTNativeAd extends StandInAd {
    private View adView;

    TTNativeAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public String getTitle() {
        return title();
    }

    public String getDescription() {
        return "Description of " + title();
    }

    public String getSource() {
        return "csj";
    }

    public String getButtonText() {
        return "Open";
    }

    public TTImage getIcon() {
        return new TTImage(imageUrl("icon"));
    }

    public List<TTImage> getImageList() {
        List<TTImage> list = new ArrayList<>();
        list.add(new TTImage(imageUrl("image")));
        return list;
    }

    /** The ad's own media view (a video ad draws its player here). */
    public View getAdView() {
        if (adView == null) {
            adView = StandInAds.adView(context, title());
        }
        return adView;
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        View watched = container != null ? container : (clickViews.isEmpty() ? null : clickViews.get(0));
        if (watched != null) {
            StandInAds.whenAttached(watched, () -> listener.onAdShow(this));
        }
    }

    private String imageUrl(String kind) {
        return "https://csj.invalid/" + kind + "/" + slot.getCodeId() + ".png";
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);
        void onAdCreativeClick(View view, TTNativeAd ad);
        void onAdShow(TTNativeAd ad);
    }
}
