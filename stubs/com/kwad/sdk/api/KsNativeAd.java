/* Stand-in for the Kuaishou (kwad) ad SDK (com.kwad, closed AAR, not served): called members only. */
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/** A self-rendered ad: texts and images drawn by the app, clicks and exposure through registered views. */
public class KsNativeAd extends KsStandInAd {
    public static final int INTERACTION_H5 = 2;

    KsNativeAd(KsScene scene) {
        super(scene);
    }

    public String getActionDescription() {
        return "View";
    }

    public String getAdDescription() {
        return "Kuaishou ad " + scene.getPosId();
    }

    public String getAppIconUrl() {
        return "";
    }

    public String getAdSource() {
        return "kuaishou";
    }

    public String getAppName() {
        return "";
    }

    public int getInteractionType() {
        return INTERACTION_H5;
    }

    public List<KsImage> getImageList() {
        return Collections.emptyList();
    }

    /** This plain ad has no video. */
    public View getVideoView(Context context, KsVideoPlayConfig config) {
        return null;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        markShown();
        listener.onAdShow(this);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
