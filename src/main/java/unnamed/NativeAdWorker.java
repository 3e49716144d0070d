/*
 * Native feed ad worker: construction is handled entirely by RecyclerFeedAd, and showing attaches
 * the Activity to the loaded ad data and then renders it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class NativeAdWorker extends RecyclerFeedAd {

    public NativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    public void doShow(Activity activity) {
        // The cast throws ClassCastException unless nativeAdData is a RecyclerNativeAdData.
        RecyclerNativeAdData adContent = (RecyclerNativeAdData) nativeAdData;
        // The activity is attached before rendering so the ad data has it when
        // renderNativeInteraction runs.
        adContent.attachActivity(activity);
        renderNativeInteraction(activity);
    }
}
