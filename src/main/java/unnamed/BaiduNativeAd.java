/*
 * Adapts one Baidu native ad response to the BaseAdView contract. The getters read fields straight
 * from the response held in data, and getImageUrls and getAdView build their results once and
 * cache them. onBindView hands over to onRegisterViews only when a reflective method lookup on
 * BaseAdView fails. onRegisterViews registers the views with the SDK and turns its exposure and
 * click callbacks into dispatchShowed and dispatchClick. A Context must be supplied through the
 * constructor or setContext before getAdView can build a video view.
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

public class BaiduNativeAd extends BaseAdView<NativeResponse> {
    /**
     * Read only by getAdView; while it is null, getAdView returns null even for a video ad.
     */
    private Context context;
    /**
     * Built on the first successful getAdView call and reused afterwards, so every later call
     * returns the same view.
     */
    protected XNativeView nativeView;

    public BaiduNativeAd(Context context, NativeResponse baiduAd, IAdListener adListener) {
        super(baiduAd, adListener);
        setContext(context);
    }

    /**
     * Releases nothing: nativeView, context and data keep their references after this call.
     */
    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667688l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setContext(Context context) {
        long start = System.currentTimeMillis();
        this.context = context;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667688l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The wrapping below runs only when the lookup throws NoSuchMethodException; when BaseAdView
     * does declare a method with that name taking (ViewGroup, List), this method registers nothing
     * itself.
     */
    @Override
    protected void onBindView(@NonNull ViewGroup parentView, @NonNull View clickView) {
        long start = System.currentTimeMillis();
        boolean utilImplementedMethod = true;
        List<View> clickViews = new ArrayList<>();
        try {
            BaseAdView.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            utilImplementedMethod = false;
        }
        // The single click view is wrapped in a one-element list so the list-based registration
        // path can be reused.
        if (!utilImplementedMethod) {
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            clickViews.add(clickView);
            onRegisterViews(parentView, clickViews);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667688l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing when data is null or the list is empty; otherwise the whole list is registered,
     * not just its first view.
     */
    @Override
    protected void onRegisterViews(@NonNull ViewGroup parentView, @NonNull List<View> clickViews) {
        long start = System.currentTimeMillis();
        if (data != null && clickViews != null && clickViews.size() > 0) {
            View clickView = clickViews.get(0);
            // With no container given, one is derived from the first click view: the view itself
            // if it is a ViewGroup, else its direct parent. A detached plain view leaves
            // parentView null, and that null is passed on.
            if (parentView == null) {
                if (clickView instanceof ViewGroup) {
                    parentView = (ViewGroup) clickView;
                } else {
                    if (clickView.getParent() != null) {
                        parentView = (ViewGroup)clickView.getParent();
                    }
                }
            }
            // The impression is recorded on the container view, not on the first click view
            View impressionView = parentView;
            // The same clickViews list is passed for both list arguments of the SDK call.
            data.registerViewForInteraction(parentView, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                // The only callback that reports a show: it records the impression on the
                // container and then notifies listeners through dispatchShowed.
                @Override
                public void onADExposed() {
                    long start = System.currentTimeMillis();
                    LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.recordImpression(impressionView);
                    dispatchShowed();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1700818667688l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Exposure failures are not forwarded; no listener hears about them.
                @Override
                public void onADExposureFailed(int i) {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1700818667688l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // A status change is logged only.
                @Override
                public void onADStatusChanged() {
                    long start = System.currentTimeMillis();
                    LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1700818667688l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Each SDK click becomes one dispatchClick call.
                @Override
                public void onAdClick() {
                    long start = System.currentTimeMillis();
                    LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    dispatchClick();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1700818667687l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Logged only; this click type is not passed to dispatchClick.
                @Override
                public void onAdUnionClick() {
                    long start = System.currentTimeMillis();
                    LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1700818667688l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667688l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a packaged mipmap resource id, not anything taken from the response.
     */
    @Override
    public int getIconRes() {
        long start = System.currentTimeMillis();
        int sceneadsdk_module_baidu_ad_logo = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667688l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sceneadsdk_module_baidu_ad_logo;
    }

    /**
     * Despite its name, returns the response's logo URL, which is also logged before it is
     * returned.
     */
    @Override
    public String getAdType() {
        long start = System.currentTimeMillis();
        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + data.getBaiduLogoUrl());
        String baiduLogoUrl = data.getBaiduLogoUrl();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667688l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
    }

    @Override
    public View getAdView() {
        long start = System.currentTimeMillis();
        // Only video ads get a view: an empty video URL or a duration of zero or less returns
        // null, as does a missing context in the next check.
        if (TextUtils.isEmpty(data.getVideoUrl()) || data.getDuration() <= 0) {
            LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818667688l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (context == null) {
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818667688l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The null check keeps rendering to a single time; the progress bar is set up 1 dp high,
        // gray on black, before the response is bound and rendered.
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(data);
            nativeView.render();
        }
        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818667688l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return nativeView;
        }
    }

    @Override
    public String getAdTitle() {
        long start = System.currentTimeMillis();
        // Picks between two button labels by isAvailable, so an ad whose action type is 2 gets the
        // download label and any other type gets the detail label. The string comes from the
        // AdCoreConfig context, not from the context field.
        int res = isAvailable() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String str = AdCoreConfig.getContext().getResources().getString(res);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667688l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public String getAdDescription() {
        long start = System.currentTimeMillis();
        String desc = data.getDesc();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667688l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getAdImageUrl() {
        long start = System.currentTimeMillis();
        String iconUrl = data.getIconUrl();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667688l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    /**
     * The list is built once and stored in eventNames, so later calls return the same instance
     * without reading the response again.
     */
    @Override
    public List<String> getImageUrls() {
        long start = System.currentTimeMillis();
        if (eventNames == null) {
            eventNames = new ArrayList<String>();
            // A single image URL wins; the multi-picture list is used only when that URL is empty.
            // If both are missing, the cached list stays empty.
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                eventNames.add(data.getImageUrl());
            } else if (data.getMultiPicUrls() != null && data.getMultiPicUrls().size() > 0) {
                eventNames.addAll(data.getMultiPicUrls());
            }
        }
        List<String> strings = eventNames;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667688l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strings;
    }

    /**
     * Returns the brand name, not a call-to-action label.
     */
    @Override
    public String getButtonText() {
        long start = System.currentTimeMillis();
        String brandName = data.getBrandName();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667688l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getAdSource() {
        long start = System.currentTimeMillis();
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667688l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Uses the ad title as the key.
     */
    @Override
    public String getAdKey() {
        long start = System.currentTimeMillis();
        String title = data.getTitle();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667688l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * True only for action type 2; every other value of getAdActionType gives false.
     */
    @Override
    public boolean isAvailable() {
        long start = System.currentTimeMillis();
        boolean result = data.getAdActionType() == 2;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667688l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
