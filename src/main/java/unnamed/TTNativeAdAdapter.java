/*
 * Adapts a TTNativeAd, held in the inherited data field, to the BaseAdView contract that the rest
 * of the ad code reads. Getters pull text, icon and image URLs from the SDK object. onBindView
 * calls onRegisterViews, which hands the views to the SDK together with a listener. That listener
 * turns the SDK's click and show callbacks into the base class's dispatchClick and dispatchShowed.
 * The AdLoader passed to the constructor is used only to build the download listener when views
 * are registered.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.csjcore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TTNativeAdAdapter extends BaseAdView<TTNativeAd> {
    /**
     * Kept only so onRegisterViews can pass it to AdDownloadListener.
     */
    private AdLoader adLoader;
    public TTNativeAdAdapter(TTNativeAd obj , IAdListener adListener, AdLoader loader) {
        super(obj, adListener);
        adLoader = loader;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
// Any exception from the SDK's destroy is swallowed, so teardown never throws to the caller.
try{

        data.destroy();

}catch (Exception e){}
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818668770L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
         }

    /**
     * 绑定View
     */
    @Override
    public void onBindView(@NonNull ViewGroup adContainer, @NonNull View views) {
        long start = System.currentTimeMillis();
boolean isOverride = true;
        // Looks up, by reflection, a method with (ViewGroup, List) parameters declared directly on
        // BaseAdView. Only a NoSuchMethodException clears the flag, so the fallback below runs
        // only when the lookup fails.
        try {
            (BaseAdView.class).getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            isOverride = false;
            e.printStackTrace();
        }

        if(!isOverride){
            LogUtil.warn(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Fallback case: the single bound view becomes the only clickable view, and it is
            // registered through onRegisterViews.
            List<View> clickViews = new ArrayList<>();//注册可点击的view
            clickViews.add(views);
            onRegisterViews(adContainer, clickViews);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818668770L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
         }

    /**
     * 注册需要可点击的控件
     */
    @Override
    protected void onRegisterViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        long start = System.currentTimeMillis();
        // Nothing is registered when there is no ad object or the list is null or empty, so no
        // listener is attached in those cases.
        if(null != data && null != clickViews && clickViews.size() > 0){
            // Finds a container when none was given. The first view is used if it is a ViewGroup,
            // otherwise its parent is cast to ViewGroup. A detached non-group view leaves
            // container null, and null is then passed to the SDK.
            if(null == container){
                View firstView = clickViews.get(0);
                if(firstView instanceof  ViewGroup){
                    container = (ViewGroup) firstView;
                }else if(firstView.getParent() != null){
                    container = (ViewGroup)firstView.getParent();
                }else{
                    container = null;
                }
            }
            // Both lists are separate copies of clickViews, so every clickable view is also
            // registered as a creative view, and later changes to the caller's list do not affect
            // them.
            ArrayList<View> clickViewList = new ArrayList<>(clickViews);//可点击的view
            ArrayList<View> creativeViewList = new ArrayList<>(clickViews);
            // The download listener is set before registration so that it is already in place for
            // any interaction the registration enables.
            data.setDownloadListener(new AdDownloadListener(adLoader));

            data.registerViewForInteraction(container, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    long callbackStart = System.currentTimeMillis();
                    // A normal click and a creative click both go to dispatchClick, so listeners
                    // see a single kind of click event.
                    dispatchClick();
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1700818668770L) {
                                System.out.println(callbackElapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                     }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    long callbackStart = System.currentTimeMillis();
                    dispatchClick();
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1700818668770L) {
                                System.out.println(callbackElapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                     }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    long callbackStart = System.currentTimeMillis();
                    // The SDK's show callback is the point where this adapter reports the
                    // impression.
                    dispatchShowed();
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1700818668770L) {
                                System.out.println(callbackElapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });

        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818668770L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
         }


    @Override
    public String getAdUnitId() {
        long start = System.currentTimeMillis();
        // The empty string is the result whenever the extra map is null or the lookup below fails.
        String srcAdPid = "";

        Map<String, Object> extraMap = data.getMediaExtraInfo();
        if(extraMap != null){
            try {
                // The map entry is cast to JSONObject. If the entry is missing or has another
                // type, the exception is caught and the empty default stays.
                JSONObject jsonObject = (JSONObject)extraMap.get(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                srcAdPid = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }catch (Exception e){

            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818668770L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return srcAdPid;
    }


    @Override
    public int getIconRes() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818668770L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Always returns the same fixed drawable resource.
        return R.drawable.sceneadsdk_module_csj_ad_tag;
    }

    @Override
    public View getAdView() {
        long start = System.currentTimeMillis();
        View v = data.getAdView();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818668770L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return v;
    }

    @Override
    public String getAdTitle() {
        long start = System.currentTimeMillis();
        // Returns the SDK's button text. When that text is null or empty, it falls back to a fixed
        // decoded string.
        String tt = data.getButtonText();
        if (TextUtils.isEmpty(tt)) {
            tt = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818668770L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tt;
    }

    @Override
    public String getAdDescription() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818668770L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Returns the SDK description as it is, null included.
        return data.getDescription();
    }

    @Override
    public String getAdImageUrl() {
        long start = System.currentTimeMillis();
        // Returns the icon's URL, or null when the ad has no icon.
        TTImage icon = data.getIcon();
        if (icon != null) {
            String imageUrl = icon.getImageUrl();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818668770L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return imageUrl;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818668770L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    @Override
    public List<String> getImageUrls() {
        long start = System.currentTimeMillis();
        // The URL list is built once and cached in the eventNames field. Later calls return that
        // same list even if the ad's images change. A null image list caches an empty list.
        if (eventNames == null) {
            eventNames = new ArrayList<>();

            List<TTImage> imageList = this.data.getImageList();
            if (imageList != null) {
                for (TTImage image : imageList){
                    // Each URL is added without filtering, so any null URL from the SDK ends up in
                    // the list.
                    eventNames.add(image.getImageUrl());
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818668770L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return eventNames;
    }

    @Override
    public String getButtonText() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818668770L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Returns data.getSource().
        return data.getSource();
    }

    @Override
    public String getAdSource() {
        long start = System.currentTimeMillis();
        // The source is a fixed decoded string that does not depend on the ad object.
        String txtLocal = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818668770L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return txtLocal;
    }



    @Override
    public String getAdKey() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818668770L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Returns data.getTitle().
        return data.getTitle();
    }

    @Override
    public boolean isAvailable() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818668770L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // True only when the SDK reports interaction type 4, so every other type makes the ad
        // unavailable.
        return data.getInteractionType() == 4;
    }


}
