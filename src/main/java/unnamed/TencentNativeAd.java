/*
 * Loads one self-rendered native ad from the ad network's unified native SDK and fits it into the
 * BaseRewardVideoLoader lifecycle. loadAd requests a single ad. On success it keeps the first item
 * in adData, applies its eCPM and request id, and wraps it in nativeAdData before calling
 * adListener.onAdLoaded. An empty result or an error moves on through loadNext. Showing, app-info
 * rendering, bidding win and loss reports, resume and destroy then all work on that stored adData.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.AppInfoNativeAdStyle;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyleView;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * 优量汇自渲染原生广告的loader
 */
public class TencentNativeAd extends BaseRewardVideoLoader {
    /**
     * Assigned only in onADLoaded, so it stays null until a load returns at least one ad.
     */
    private NativeUnifiedADData adData;

    public TencentNativeAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String hbRequestId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, hbRequestId);
    }

    @Override
    protected void loadAd() {
long start=System.currentTimeMillis();

        NativeADUnifiedListener listener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> nativeUnifiedADDataList) {
long start=System.currentTimeMillis();
                // A null or empty list counts as no fill: the next source is tried, and unlike
                // onNoAD, no bid status or failure stat is sent.
                if (nativeUnifiedADDataList == null || nativeUnifiedADDataList.isEmpty()){
                    loadNext();

if((System.currentTimeMillis()-start)>1700818668838L){
System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                    return;
                }

                // loadData(1) asks for one ad, so only the first element is used.
                adData= nativeUnifiedADDataList.get(0);

                // Price and request id are applied before the listener is told the ad loaded, so
                // they are already set when onAdLoaded runs.
                applyEcpmPrice(adData.getECPM(), adData.getECPMLevel());
                applyRequestId(adData.getExtraInfo());
                nativeAdData = new NativeUnifiedAdItem(adData, sceneAdId, getSource().getSourceType(), positionId, adListener);


                // The flag is set before onAdLoaded, so listener code sees the loader as loaded.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

if((System.currentTimeMillis()-start)>1700818668838L){
System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }

            @Override
            public void onNoAD(AdError adError) {
long start=System.currentTimeMillis();
                // Sends a bid status with an empty price, 0 and code 3, then logs the SDK error
                // code and message.
                sendBidStatus("",0, 3);
                LogUtil.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorCode()+StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorMsg());

                loadNext();
                // The failure stat is built from the SDK error code and message, joined by a
                // decoded separator.
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());

if((System.currentTimeMillis()-start)>1700818668838L){
System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }
        };
        NativeUnifiedAD adManager;
        // With no bidToken this is a plain request; otherwise the token goes to the SDK
        // constructor for a bidding request.
        if (TextUtils.isEmpty(bidToken)){
            adManager = new NativeUnifiedAD(application, positionId, listener);
        }else{
            adManager = new NativeUnifiedAD(application, positionId, listener,bidToken);
        }
        adManager.loadData(1);

if((System.currentTimeMillis()-start)>1700818668839L){
System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }


    @Override
    protected void doShow(Activity activity) {
long start=System.currentTimeMillis();

        // Re-wraps the listener in a ListenerBroadcaster around adListener whose onAdShowed just
        // forwards to super; renderNativeView still runs when nativeAdData is null.
        if (nativeAdData != null){
            nativeAdData.setAdListener(new ListenerBroadcaster(adListener, null){
                @Override
                public void onAdShowed() {
long start=System.currentTimeMillis();

                    super.onAdShowed();

if((System.currentTimeMillis()-start)>1700818668839L){
System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                }
            });
        }
        renderNativeView();

if((System.currentTimeMillis()-start)>1700818668839L){
System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    /**
     * 应用app信息
     */
    public void applyAppInfo(AppInfoNativeAdStyle styleRender){
long start=System.currentTimeMillis();

       // When either the ad or its app info is missing, the style keeps whatever values it already
       // had.
       if (adData != null && adData.getAppMiitInfo() != null){
           styleRender.setAppVersion(adData.getAppMiitInfo().getVersionName());
           styleRender.setAppAuthor(adData.getAppMiitInfo().getAuthorName());
           styleRender.setPrivacyUrl(adData.getAppMiitInfo().getPrivacyAgreement());
           styleRender.setPermissionsUrl(adData.getAppMiitInfo().getPermissionsUrl());
       }

if((System.currentTimeMillis()-start)>1700818668839L){
System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }
    
    @Override
    protected NativeAdStyleView wrapperRender(NativeAdStyleView styleRender) {
long start=System.currentTimeMillis();

        // Only app-info styles are filled in here; every style, filled or not, then goes to the
        // base wrapper.
        if (styleRender instanceof AppInfoNativeAdStyle){
            applyAppInfo((AppInfoNativeAdStyle)styleRender);
        }

if((System.currentTimeMillis()-start)>1700818668839L){
System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return super.wrapperRender(styleRender);
    }

    @Override
    public boolean isSupportCache() {
long start=System.currentTimeMillis();

if((System.currentTimeMillis()-start)>1700818668839L){
System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        // Tells the base loader that a loaded ad of this type may be cached.
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        
long start=System.currentTimeMillis();

if((System.currentTimeMillis()-start)>1700818668839L){
System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
}
// eCPM calculation is supported, which matches the applyEcpmPrice call made on load.
return true;
    }

    /**
     * Reads three fields by reflection: one on adData's class, one on the class of that value, and
     * the last declared on the superclass of the second value's class, cast to JSONObject. If a
     * field is missing or a step yields null, an exception is thrown and passed on to the caller.
     */
    protected JSONObject extractAdInfo() throws Throwable{


long start=System.currentTimeMillis();
        NativeUnifiedADData adapterObject=adData;
        // 通过反射逐层取出广告主信息
        Object adBaseObject=FieldValueReader.getFieldValue(adapterObject,adapterObject.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object itemADObject = FieldValueReader.getFieldValue(adBaseObject,adBaseObject.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject advInfo=(JSONObject) FieldValueReader.getFieldValue(itemADObject,itemADObject.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));

if((System.currentTimeMillis()-start)>1700818668839L){
System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return advInfo;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {

long start=System.currentTimeMillis();
// Delegates straight to extractAdInfo, so any reflection failure reaches the base class caller.
Object info= extractAdInfo();

if((System.currentTimeMillis()-start)>1700818668839L){
System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
}
return info;
    }

    @Override
    protected void reportBiddingLoss(String winnerPrice, int levelType) {
long start=System.currentTimeMillis();
        // A loss is reported only when an ad was loaded; the SDK gets levelType, a fixed 1 and the
        // winner price.
        if (adData != null) {
            LogUtil.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId +StringDecoder.decode(new byte[]{}, new byte[]{})+winnerPrice+StringDecoder.decode(new byte[]{}, new byte[]{})+levelType);

            adData.sendLossNotification(levelType, 1, winnerPrice);
        }

if((System.currentTimeMillis()-start)>1700818668839L){
System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    @Override
    protected void onResume() {
long start=System.currentTimeMillis();
// The base class resumes first, then the SDK ad object.
super.onResume();
        if (adData!= null){
            adData.resume();
        }

if((System.currentTimeMillis()-start)>1700818668839L){
System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    @Override
    protected void onDestroy() {
long start=System.currentTimeMillis();
        // The base class is torn down first, then the SDK ad is destroyed; with no loaded ad, only
        // the base class runs.
        super.onDestroy();
        if (adData != null) {
            adData.destroy();
        }

if((System.currentTimeMillis()-start)>1700818668839L){
System.out.println(System.currentTimeMillis()- start+StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    @Override
    protected void reportBiddingWin() {
long start=System.currentTimeMillis();
        if (adData!= null){
            // Reports the win using bidPrice held by the base class.
            adData.sendWinNotification(bidPrice);
        }

if((System.currentTimeMillis()-start)>1700818668839L){
System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

}
