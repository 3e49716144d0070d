package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class NativeAdLoader  extends KuaishouBiddingLoader {

    private KsNativeAd nativeAd;

    public NativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, position, adListener, adWorkerParams,requestId);
    }

    private void requestNativeAd() {
        long startTime = System.currentTimeMillis();
        try {
            KsScene nativeScene = buildScene().build();
            KsAdSDK.getLoadManager().loadNativeAd(nativeScene, new KsLoadManager.NativeAdListener() {
                @Override
                public void onError(int code, String msg) {
                    long startTime = System.currentTimeMillis();
                    LogUtil.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    loadFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    long used = System.currentTimeMillis() - startTime;
                    if (used > 1700818667212L) {
                        System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                @Override
                public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
                    long startTime = System.currentTimeMillis();
                    if (adList == null || adList.isEmpty() || adList.get(0) == null) {
                        loadNext();
                        loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        nativeAd = adList.get(0);
                        applyStatisticsExtras(nativeAd.getMediaExtraInfo());
                        nativeAdData = new KsNativeAdAdapter(nativeAd,adListener);
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                    long used = System.currentTimeMillis() - startTime;
                    if (used > 1700818667212L) {
                        System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } finally {
            long used = System.currentTimeMillis() - startTime;
            if (used > 1700818667213L) {
                System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        try {
            // the ad info is held in a private field of the SDK's native ad object
            Field val = nativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            val.setAccessible(true);
            return (AdInfo) val.get(nativeAd);
        } finally {
            long used = System.currentTimeMillis() - startTime;
            if (used > 1700818667213L) {
                System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            renderNativeView();
        } finally {
            long used = System.currentTimeMillis() - startTime;
            if (used > 1700818667213L) {
                System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        try {
            return true;
        } finally {
            long used = System.currentTimeMillis() - startTime;
            if (used > 1700818667213L) {
                System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        try {
            runIfSdkReady(() -> requestNativeAd());
        } finally {
            long used = System.currentTimeMillis() - startTime;
            if (used > 1700818667213L) {
                System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
