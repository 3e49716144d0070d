/*
 * Wraps a Baidu NativeResponse as a BaseAdView, reading its text, images and logo straight from
 * the response and building a rendered XNativeView for display. onBindView can fall back to
 * onRegisterViews, which hands the click views to the SDK and turns its exposure and click
 * callbacks into dispatchShowed and dispatchClick. The context set by the constructor is shared
 * with getAdView, which returns null without it. Image URLs are gathered once into the inherited
 * eventNames list. The getters call methods on data directly, so a null response makes them throw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度信息流数据层包装
 */
public class NativeAdDataWrapper extends BaseAdView<NativeResponse> {
    /**
     * Only getAdView reads this context; when it is null, no XNativeView can be built and
     * getAdView returns null.
     */
    private Context context;
    /**
     * Built lazily on the first getAdView call with a non-null context, then returned unchanged on
     * every later call, so rendering happens once per wrapper.
     */
    private XNativeView nativeView;

    /**
     * The response and listener go to BaseAdView; the context is stored through setContext so both
     * paths share one assignment.
     */
    public NativeAdDataWrapper(Context context, NativeResponse nativeResponse, IAdListener listener) {
        super(nativeResponse, listener);
        setContext(context);
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700818667689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replacing the context after getAdView has already built nativeView has no effect on that
     * view, since it is only created while nativeView is null.
     */
    public void setContext(Context context) {
        long startTime = System.currentTimeMillis();

        this.context = context;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700818667689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBindView(@NonNull ViewGroup container, @NonNull View innerContainerView) {
        long startTime = System.currentTimeMillis();

        // Register the view here only when BaseAdView lacks the looked-up method
        boolean hasMethod = false;
        // getDeclaredMethod searches only methods declared on BaseAdView itself with parameters
        // (ViewGroup, List), not inherited ones; the method name comes from StringDecoder.
        try {
            BaseAdView.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            hasMethod = true;
        } catch (NoSuchMethodException e) {
            // A missing method is only printed, leaving hasMethod false so the fallback
            // registration below runs.
            e.printStackTrace();
        }
        if (!hasMethod) {
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wrapping innerContainerView in a one-element list makes it the sole click view and
            // satisfies the non-empty check in onRegisterViews.
            List<View> viewList = new ArrayList<View>();
            viewList.add(innerContainerView);
            onRegisterViews(container, viewList);
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700818667689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onRegisterViews(@NonNull ViewGroup container, @NonNull List<View> clickViewList) {
        long startTime = System.currentTimeMillis();

        // Nothing is registered when there is no response or no click view, so no exposure or
        // click callbacks will fire for this ad.
        if(data!=null && clickViewList!=null && clickViewList.size()>0) {
            View clickTarget = container;
            // With no container given, the first click view decides it: a ViewGroup is used
            // itself, otherwise its parent is cast to ViewGroup, otherwise both stay null. For
            // example, a lone TextView inside a LinearLayout makes that LinearLayout the container
            // and the impression target.
            if (container == null) {
                View clickView = clickViewList.get(0);
                if (clickView instanceof ViewGroup) {
                    container = (ViewGroup) clickView;
                    clickTarget = container;
                } else {
                    if (clickView.getParent() != null) {
                        container = (ViewGroup) clickView.getParent();
                        clickTarget = container;
                    }else {
                        container = null;
                        clickTarget = null;
                    }
                }
            }

            // The anonymous listener can capture only an effectively final local, so the resolved
            // target is copied here.
            final View finalClickTarget = clickTarget;
            // The same clickViewList is passed for both list parameters of
            // registerViewForInteraction.
            data.registerViewForInteraction(container, clickViewList, clickViewList, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    long exposeStartTime = System.currentTimeMillis();

                    LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.recordImpression(finalClickTarget);
                    dispatchShowed();

                    long exposeEndTime = System.currentTimeMillis();
                    if (exposeEndTime - exposeStartTime > 1700818667689L) {
                        System.out.println((exposeEndTime - exposeStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    long startTime = System.currentTimeMillis();

                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1700818667689L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClick() {
                    long innerStartTime = System.currentTimeMillis();
                    LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    dispatchClick();

                    long innerEndTime = System.currentTimeMillis();
                    if (innerEndTime - innerStartTime > 1700818667689L) {
                        System.out.println((innerEndTime - innerStartTime) + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long startTime = System.currentTimeMillis();

                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1700818667689L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long startTime = System.currentTimeMillis();

                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1700818667689L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

            });
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700818667689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always the same drawable from this module's resources, whatever the response holds.
     */
    @Override
    public int getIconRes() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700818667689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    /**
     * Returns the response's Baidu logo URL as the type string.
     */
    @Override
    public String getAdType() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700818667689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data.getBaiduLogoUrl();
    }

    /**
     * Reuses nativeView once built, so repeated calls attach the same view instance.
     */
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();

        long endTime;
        // A null context only logs a warning and falls through to the final return null.
        if (null == context) {
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }else{
            if(nativeView==null){
                nativeView = new XNativeView(context);
                nativeView.setShowProgress(true);//决定是否显示进度条
                nativeView.setProgressBarColor(Color.GRAY); //自定义进度条的颜色
                nativeView.setProgressBackgroundColor(Color.BLACK);
                nativeView.setProgressHeightInDp(1);
                // The response is bound with setNativeItem before render so the view draws this
                // ad.
                nativeView.setNativeItem(data);
                nativeView.render();
            }
            endTime = System.currentTimeMillis();
            if (endTime - startTime > 1700818667689L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return nativeView;
        }
        endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700818667689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Picks the download label for action type 2 and the detail label otherwise, resolved through
     * AdCoreConfig's context rather than the stored context field.
     */
    @Override
    public String getAdTitle() {
        long startTime = System.currentTimeMillis();

        int strId = isAvailable() ? R.string.baidu_ad_btn_ad_download:R.string.baidu_ad_btn_ad_detail;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700818667689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdCoreConfig.getContext().getResources().getString(strId);
    }

    @Override
    public String getAdDescription() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700818667689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The response description is returned as is, including null.
        return data.getDesc();
    }

    @Override
    public String getAdImageUrl() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700818667689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the icon URL, not a content image; content images come from getImageUrls.
        return data.getIconUrl();
    }

    /**
     * Builds the list on the first call only: a non-empty single image URL wins, and the
     * multi-picture URLs are used only when it is empty. For example, an empty image URL with
     * three multi-picture URLs yields a list of three. If both are missing, the empty list is
     * cached and returned on every later call.
     */
    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();

        if(eventNames == null){
            eventNames = new ArrayList<String>();
            if(!TextUtils.isEmpty(data.getImageUrl())){
                eventNames.add(data.getImageUrl());
            }else if(data.getMultiPicUrls()!=null && data.getMultiPicUrls().size()>0){
                eventNames.addAll(data.getMultiPicUrls());
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700818667689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventNames;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700818667689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The brand name serves as the button text.
        return data.getBrandName();
    }

    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700818667689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns StringDecoder's result instead of any value from the response.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAdKey() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700818667689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The ad title from the response is used as the key.
        return data.getTitle();
    }

    // action type 2 is an app download ad
    @Override
    public boolean isAvailable(){
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700818667689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Any other action type gives false, and getAdTitle then shows the detail label.
        return data.getAdActionType()==2;
    }
}
