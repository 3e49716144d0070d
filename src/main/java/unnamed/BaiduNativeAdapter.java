/*
 * Adapts one native ad response from the ad SDK to the BaseAdView contract. The getters read text,
 * image URLs, logo and action type from the inherited `data` response. Binding runs onBindView,
 * which may fall back to onRegisterViews. That method registers views with the response, and its
 * listener turns exposure into recordImpression plus dispatchShowed and turns a click into
 * dispatchClick. Registration must therefore happen before any showed or click event can reach the
 * IAdListener. getImageUrls keeps its list in the inherited `eventNames` field, so later calls
 * reuse the first result.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAdapter extends BaseAdView<NativeResponse> {

    /**
     * Hands the response and listener straight to BaseAdView; the adapter keeps no fields of its
     * own.
     */
    public BaiduNativeAdapter(NativeResponse nativeResponse, IAdListener adListener) {
        super(nativeResponse, adListener);
    }

    @Override
    public void destroy() {
        final long beginTime = System.currentTimeMillis();
        final long time = System.currentTimeMillis() - beginTime;
		if (time > 1700818667689L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }


    @Override
    protected void onBindView(@NonNull ViewGroup rootView, @NonNull View adView) {
        final long beginTime = System.currentTimeMillis();
        // The flag stays false unless the reflective lookup below succeeds, and only a false flag
        // triggers the fallback registration.
        boolean hasBindViewMethod = false;
        try {
            // getDeclaredMethod sees only methods declared directly on BaseAdView, not inherited
            // ones. It also needs an exact (ViewGroup, List) parameter match, so an overload with
            // other parameter types does not count.
            BaseAdView.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            hasBindViewMethod = true;
        } catch (NoSuchMethodException e) {
            // A missing method is an expected case: the trace is printed and control continues to
            // the fallback.
            e.printStackTrace();
        }
        // The fallback registers only adView as a click target, with rootView as the container
        // passed to onRegisterViews.
        if (!hasBindViewMethod) {// 基类没有该方法时，直接用广告视图注册
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(adView);
            onRegisterViews(rootView, clickViews);
        }
        final long time = System.currentTimeMillis() - beginTime;
		if (time > 1700818667689L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    @Override
    protected void onRegisterViews(@NonNull ViewGroup adsView, @NonNull List<View> clickViews) {
        final long beginTime = System.currentTimeMillis();
        // Nothing is registered and no listener is attached when the response is null or the click
        // list is null or empty. In that case no showed or click event is ever dispatched.
        if (data != null && clickViews != null && clickViews.size() > 0) {
            // 注册触发点击的视图
            // adsView 为空时, 用第一个点击视图或其父布局来注册
            ViewGroup clickView = adsView;
            // adsView is checked for null despite @NonNull. The first click view is used if it is
            // a ViewGroup, otherwise its parent. For example, a Button inside a LinearLayout
            // registers the LinearLayout. A parentless non-group view leaves clickView null.
            if (clickView == null) {
                View targetView = clickViews.get(0);
                if (targetView instanceof ViewGroup) {
                    clickView = (ViewGroup) targetView;
                } else {
                    if (targetView.getParent() != null) {
                        // The cast assumes the parent is a ViewGroup, which holds for views
                        // attached to a normal Android hierarchy.
                        clickView = (ViewGroup) targetView.getParent();
                    }
                }
            }

            // The anonymous listener below can capture only an effectively final local, and
            // clickView is reassigned above.
            final View impressionView = clickView;
            // The same list instance is passed for both view-list parameters, so every click view
            // is also used in the second list.
            data.registerViewForInteraction(clickView, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                /**
                 * 广告成功曝光回调
                 */
                @Override
                public void onADExposed() {
                    final long beginTime = System.currentTimeMillis();
                    LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is recorded against the registered container, then
                    // dispatchShowed informs the base class.
                    data.recordImpression(impressionView);
                    dispatchShowed();
                    final long time = System.currentTimeMillis() - beginTime;
					if (time > 1700818667688L) {
						System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
                }

                /**
                 * 广告曝光失败回调
                 *
                 * @param i 错误码
                 */
                @Override
                public void onADExposureFailed(int i) {
                    final long beginTime = System.currentTimeMillis();
                    final long time = System.currentTimeMillis() - beginTime;
                    if (time > 1700818667688L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                /**
                 * 广告状态更新回调
                 */
                @Override
                public void onADStatusChanged() {
                    final long beginTime = System.currentTimeMillis();
                    final long time = System.currentTimeMillis() - beginTime;
                    if (time > 1700818667688L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                /**
                 * 广告点击回调
                 */
                @Override
                public void onAdClick() {
                    final long beginTime = System.currentTimeMillis();
                    LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The qualified `this` reaches the enclosing adapter from inside the anonymous
                    // listener.
                    BaiduNativeAdapter.this.dispatchClick();
                    final long time = System.currentTimeMillis() - beginTime;
                    if (time > 1700818667688L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    final long beginTime = System.currentTimeMillis();
                    final long time = System.currentTimeMillis() - beginTime;
                    if (time > 1700818667688L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        final long time = System.currentTimeMillis() - beginTime;
		if (time > 1700818667689L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    @Override
    public int getIconRes() {
        final long beginTime = System.currentTimeMillis();
        // The returned value is a local mipmap resource id, not a URL.
        final int sceneadsdk_module_baidu_ad_logo = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        final long time = System.currentTimeMillis() - beginTime;
		if (time > 1700818667689L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdType() {
        final long beginTime = System.currentTimeMillis();
        // Returns the response's logo URL rather than any type code. Callers receive a URL string,
        // or whatever the SDK returns when none is set.
        final String baiduLogoUrl = data.getBaiduLogoUrl();
        final long time = System.currentTimeMillis() - beginTime;
		if (time > 1700818667689L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return baiduLogoUrl;
    }

    @Override
    public View getAdView() {
        final long beginTime = System.currentTimeMillis();
        final long time = System.currentTimeMillis() - beginTime;
		if (time > 1700818667689L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        // Always returns null; this adapter builds no view, and the ad view reaches it only as a
        // parameter of onBindView.
        return null;
    }

    @Override
    public String getAdTitle() {
        final long beginTime = System.currentTimeMillis();
        // The label depends on isAvailable: action type 2 selects the download string, and any
        // other type selects the detail string. AdCoreConfig must already hold a Context, or
        // getResources fails.
        int btnAdTitleRes = (isAvailable()) ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String resTitle = AdCoreConfig.getContext().getResources().getString(btnAdTitleRes);
        final long time = System.currentTimeMillis() - beginTime;
		if (time > 1700818667689L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return resTitle;
    }

    @Override
    public String getAdDescription() {
        final long beginTime = System.currentTimeMillis();
        final String desc = data.getDesc();
        final long time = System.currentTimeMillis() - beginTime;
		if (time > 1700818667689L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return desc;
    }

    @Override
    public String getAdImageUrl() {
        final long beginTime = System.currentTimeMillis();
        final String iconUrl = data.getIconUrl();
        final long time = System.currentTimeMillis() - beginTime;
		if (time > 1700818667689L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return iconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        final long beginTime = System.currentTimeMillis();
        // The list is built once and cached. When the single image URL is non-empty, only that URL
        // is used. Otherwise the multi-picture list is copied in. If both are absent, an empty
        // list is cached. Later calls return the same list instance without re-reading the
        // response.
        if (eventNames == null) {
            eventNames = new ArrayList<>();
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                eventNames.add(data.getImageUrl());
            } else if (data.getMultiPicUrls() != null && data.getMultiPicUrls().size() > 0) {
                eventNames.addAll(data.getMultiPicUrls());
            }
        }
        final List<String> result = eventNames;
        final long time = System.currentTimeMillis() - beginTime;
		if (time > 1700818667689L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return result;
    }

    @Override
    public String getButtonText() {
        final long beginTime = System.currentTimeMillis();
        // The button text is taken from the brand name, not from a call-to-action field.
        final String brandName = data.getBrandName();
        final long time = System.currentTimeMillis() - beginTime;
		if (time > 1700818667689L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return brandName;
    }

    @Override
    public String getAdSource() {
        final long beginTime = System.currentTimeMillis();
        // The source label is a fixed string and does not depend on the response.
        final String value = StringDecoder.decode(new byte[]{}, new byte[]{});
        final long time = System.currentTimeMillis() - beginTime;
		if (time > 1700818667689L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return value;
    }

    @Override
    public String getAdKey() {
        final long beginTime = System.currentTimeMillis();
        // The title serves as the ad key, so two ads with the same title produce equal keys.
        final String title = data.getTitle();
        final long time = System.currentTimeMillis() - beginTime;
		if (time > 1700818667689L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return title;
    }

    @Override
    public boolean isAvailable() {
        final long beginTime = System.currentTimeMillis();
        // Only action type 2 counts as available; every other code returns false. getAdTitle
        // relies on this result to pick its label.
        final boolean isDownloadApp = data.getAdActionType() == 2;
        final long time = System.currentTimeMillis() - beginTime;
		if (time > 1700818667689L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return isDownloadApp;
    }

}
