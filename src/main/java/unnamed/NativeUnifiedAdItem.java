/*
 * Wraps a native ad data object from the com.qq.e SDK as a BaseAdView. It passes the ad's text,
 * images, icon and video view to the host layout and forwards SDK callbacks to the host listener.
 * The host registers its views through onRegisterViews, or through onBindView as a fallback. That
 * step finds or creates a NativeAdContainer, binds the ad data to it, and routes exposure and
 * click events to dispatchShowed and dispatchClick. It sends errors to StatisticsManager. For
 * video ads, getAdView must be called before views are registered, because only a MediaView
 * created by getAdView gets bound to the video. destroy releases the SDK data.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.statistics.StatisticsManager;
import com.syvetor.vipgift.StringDecoder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAdItem extends BaseAdView<NativeUnifiedADData>{
    /**
     * adId, placementId and adSource are used only in the error report sent from onADError.
     */
    private final String adId;
    private final String placementId;
    private final String adSource;
    /**
     * Created lazily by getAdView for video ads and null otherwise. onRegisterViews binds video
     * only when this is non-null.
     */
    private MediaView mediaView;
    /**
     * May be null from the constructor. onRegisterViews then replaces it with a default built on
     * first use.
     */
    private VideoOption videoOption;



    /**
     * Passes a null VideoOption, so a default option is built when the media view is bound.
     */
    public NativeUnifiedAdItem(NativeUnifiedADData data, String adId, String placementId, String adSource, IAdListener adListener) {
        this(data, null, adId, placementId, adSource, adListener);
    }

    public NativeUnifiedAdItem(NativeUnifiedADData data, VideoOption videoOption, String adId, String placementId, String adSource, IAdListener adListener) {
        super(data, adListener);
        this.adId = adId;
        this.placementId = placementId;
        this.adSource = adSource;
        this.videoOption = videoOption;

    }


    /**
     * Any exception from the SDK's destroy is swallowed, so calling this more than once is
     * harmless.
     */
    @Override
    public void destroy() {
        long startMs = System.currentTimeMillis();
        if (data != null) {
            try {
                data.destroy();
            } catch (Exception e) {
                // ignored: the ad may already be released
            }
        }
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1700818668827L) System.out.println(endMs - startMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * This ad type supplies no icon resource, so 0 is returned.
     */
    @Override
    public int getIconRes() {
        long startMs = System.currentTimeMillis();

        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1700818668827L) System.out.println(endMs - startMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    @Override
    public View getAdView() {
        long startMs = System.currentTimeMillis();
        // pattern type 2 is a video ad, which is shown in a MediaView
        if(data.getAdPatternType() == 2) {

            // Each later call returns the same MediaView instance, so the view placed in the
            // layout is the one bound in onRegisterViews.
            if(mediaView == null) {
                // Built with the application context rather than the host container's context.
                mediaView = new MediaView(AdCoreConfig.getApplication());
            }
            long endMs = System.currentTimeMillis();
            if(endMs - startMs > 1700818668827L) System.out.println(endMs - startMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return mediaView;

        } else {

            long endMs = System.currentTimeMillis();
            if(endMs - startMs > 1700818668827L) System.out.println(endMs - startMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Ads that are not video return no ad view.
            return null;
        }
    }

    @Override
    public String getAdTitle() {
        long startMs = System.currentTimeMillis();
        // The title is a fixed decoded constant, not read from the ad data. The ad's own title is
        // returned by getButtonText and getAdKey.
        String title = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1700818668827L) System.out.println(endMs - startMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return title;
    }

    @Override
    public String getAdDescription() {
        long startMs = System.currentTimeMillis();
        String desc = data.getDesc();
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1700818668827L) System.out.println(endMs - startMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return desc;
    }

    @Override
    public String getAdImageUrl() {
        long startMs = System.currentTimeMillis();
        // The icon URL of the ad is what is returned as the image URL.
        String iconUrl = data.getIconUrl();
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1700818668827L) System.out.println(endMs - startMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return iconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long startMs = System.currentTimeMillis();
        // The list is built on the first call and kept in the inherited eventNames field. Later
        // calls return the same list even if the ad data changes.
        if (eventNames == null) {
            eventNames = new ArrayList<>();
            List<String> imgList = data.getImgList();
            // A multi-image ad is preferred. Example: three image URLs give a three-entry list,
            // and an empty or null list gives a one-entry list holding getImgUrl().
            if (imgList != null && !imgList.isEmpty()) {
                eventNames.addAll(imgList);
            } else {
                eventNames.add(data.getImgUrl());
            }
        }
        List<String> result = eventNames;
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1700818668827L) System.out.println(endMs - startMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public String getButtonText() {
        long startMs = System.currentTimeMillis();
        // The button text is the ad's title from the SDK data.
        String buttonText = data.getTitle();
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1700818668827L) System.out.println(endMs - startMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return buttonText;

    }

    @Override
    public boolean isAvailable() {
        long startMs = System.currentTimeMillis();
        // The result is exactly the SDK's app-ad flag, so an ad that is not an app ad reports
        // false.
        boolean isAppAd = data.isAppAd();
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1700818668827L) System.out.println(endMs - startMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return isAppAd;
    }

    @Override
    public String getAdSource() {
        long startMs = System.currentTimeMillis();
        // The value is a decoded constant. The adSource field passed to the constructor is not
        // returned here.
        String resultStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1700818668827L) System.out.println(endMs - startMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return resultStatus;
    }

    @Override
    public String getAdKey() {
        long startMs = System.currentTimeMillis();
        long endMs;
        // The app name from the MIIT info is used as the key when it is present and non-empty.
        // Otherwise the ad title is used.
        if(data.getAppMiitInfo() != null && !TextUtils.isEmpty(data.getAppMiitInfo().getAppName())) {
            String appName = data.getAppMiitInfo().getAppName();
            endMs = System.currentTimeMillis();
            if(endMs - startMs > 1700818668827L) System.out.println(endMs - startMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return appName;
        }
        String title = data.getTitle();
        endMs = System.currentTimeMillis();
        if(endMs - startMs > 1700818668827L) System.out.println(endMs - startMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return title;
    }

    @Override
    protected void onRegisterViews(@NonNull final ViewGroup container, @NonNull List<View> views) {
        long startMs = System.currentTimeMillis();
        if(container == null && views != null && views.size() > 0) {
            long endMs = System.currentTimeMillis();
            if(endMs - startMs > 1700818668827L) System.out.println(endMs - startMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Context context = container.getContext();
        // The side length, in pixels, of the square anchor view created below. It is computed once
        // from 15 dp.
        int padding = paddingPx;
        // An existing container among the ancestors is reused, so the ad is not wrapped a second
        // time.
        NativeAdContainer nativeAdContainer = findAdContainer(container);
        List<View> clickViews;
        if(nativeAdContainer == null) {
            // No ad container in the hierarchy: add one with a small anchor view and forward clicks to it
            nativeAdContainer = new NativeAdContainer(context);
            container.addView(nativeAdContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View anchorView = new View(context);
            clickViews = new ArrayList<>();
            clickViews.add(anchorView);
            nativeAdContainer.addView(anchorView, padding, padding);
            // Only the first host view gets a click handler, so views must hold at least one entry
            // on this path. Its click is replayed on the anchor, the view the SDK registered, and
            // then reported to Sensors analytics.
            views.get(0).setOnClickListener(v -> {
                long eventStartMs = System.currentTimeMillis();
                anchorView.performClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long eventEndMs = System.currentTimeMillis();
                if(eventEndMs - eventStartMs > 1700818668827L) System.out.println(eventEndMs - eventStartMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        } else {
            // When a container already exists, the host's own views are registered with the SDK as
            // click targets.
            clickViews = views;
        }
        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + views.size());
        // No layout params are passed, and the click views chosen above are what the SDK tracks
        // for clicks.
        data.bindAdToView(context, nativeAdContainer, null, clickViews);
        data.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                long eventStartMs = System.currentTimeMillis();
                // The SDK's exposure event is turned into the base class's shown dispatch.
                dispatchShowed();
                long eventEndMs = System.currentTimeMillis();
                if(eventEndMs - eventStartMs > 1700818668827L) System.out.println(eventEndMs - eventStartMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADClicked() {
                long eventStartMs = System.currentTimeMillis();
                dispatchClick();
                long eventEndMs = System.currentTimeMillis();
                if(eventEndMs - eventStartMs > 1700818668827L) System.out.println(eventEndMs - eventStartMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADError(AdError adError) {
                long eventStartMs = System.currentTimeMillis();
                // The report text joins the SDK error code and message with a decoded separator.
                // It is sent with event type 1 and this ad's identifiers.
                String error = adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg();
                StatisticsManager.getInstance(AdCoreConfig.getApplication()).reportAdEvent(1, adId, placementId, adSource, error);
                long eventEndMs = System.currentTimeMillis();
                if(eventEndMs - eventStartMs > 1700818668827L) System.out.println(eventEndMs - eventStartMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADStatusChanged() {
                long eventStartMs = System.currentTimeMillis();
                long eventEndMs = System.currentTimeMillis();
                if(eventEndMs - eventStartMs > 1700818668827L) System.out.println(eventEndMs - eventStartMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        // mediaView is non-null only if getAdView was called for a video ad first. Otherwise no
        // video binding takes place.
        if (mediaView != null) {
            if (videoOption == null) {
                // The default option is stored, so later bindings reuse the same instance.
                videoOption = new VideoOption.Builder().build();
            }
            // Every video callback is an empty handler, so video events do not reach the ad
            // listener.
            data.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {

                @Override
                public void onVideoInit() {
                    long eventStartMs = System.currentTimeMillis();
                    long eventEndMs = System.currentTimeMillis();
                    if(eventEndMs - eventStartMs > 1700818668827L) System.out.println(eventEndMs - eventStartMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoLoading() {
                    long eventStartMs = System.currentTimeMillis();
                    long eventEndMs = System.currentTimeMillis();
                    if(eventEndMs - eventStartMs > 1700818668827L) System.out.println(eventEndMs - eventStartMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoReady() {
                    long eventStartMs = System.currentTimeMillis();
                    long eventEndMs = System.currentTimeMillis();
                    if(eventEndMs - eventStartMs > 1700818668827L) System.out.println(eventEndMs - eventStartMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    long eventStartMs = System.currentTimeMillis();
                    long eventEndMs = System.currentTimeMillis();
                    if(eventEndMs - eventStartMs > 1700818668827L) System.out.println(eventEndMs - eventStartMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoStart() {
                    long eventStartMs = System.currentTimeMillis();
                    long eventEndMs = System.currentTimeMillis();
                    if(eventEndMs - eventStartMs > 1700818668827L) System.out.println(eventEndMs - eventStartMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoPause() {
                    long eventStartMs = System.currentTimeMillis();
                    long eventEndMs = System.currentTimeMillis();
                    if(eventEndMs - eventStartMs > 1700818668827L) System.out.println(eventEndMs - eventStartMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoResume() {
                    long eventStartMs = System.currentTimeMillis();
                    long eventEndMs = System.currentTimeMillis();
                    if(eventEndMs - eventStartMs > 1700818668827L) System.out.println(eventEndMs - eventStartMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoCompleted() {
                    long eventStartMs = System.currentTimeMillis();
                    long eventEndMs = System.currentTimeMillis();
                    if(eventEndMs - eventStartMs > 1700818668827L) System.out.println(eventEndMs - eventStartMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoStop() {
                    long eventStartMs = System.currentTimeMillis();
                    long eventEndMs = System.currentTimeMillis();
                    if(eventEndMs - eventStartMs > 1700818668827L) System.out.println(eventEndMs - eventStartMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoError(AdError error) {
                    long eventStartMs = System.currentTimeMillis();
                    long eventEndMs = System.currentTimeMillis();
                    if(eventEndMs - eventStartMs > 1700818668827L) System.out.println(eventEndMs - eventStartMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoClicked() {
                    long eventStartMs = System.currentTimeMillis();
                    long eventEndMs = System.currentTimeMillis();
                    if(eventEndMs - eventStartMs > 1700818668827L) System.out.println(eventEndMs - eventStartMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1700818668827L) System.out.println(endMs - startMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Walks up to six ancestors looking for an existing NativeAdContainer
    private NativeAdContainer findAdContainer(ViewGroup container) {
        long startMs = System.currentTimeMillis();
        // The search starts at the parent, so a container that is itself a NativeAdContainer is
        // not matched. It stops early when an ancestor has no parent.
        ViewParent current = container.getParent();
        for(int i = 0 ; i <= 5 ; i++) {
            if(current instanceof NativeAdContainer) {
                long endMs = System.currentTimeMillis();
                if(endMs - startMs > 1700818668827L) System.out.println(endMs - startMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                return (NativeAdContainer) current;
            }
            if(current == null) {
                break;
            }
            current = current.getParent();
        }
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1700818668827L) System.out.println(endMs - startMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    protected void onBindView(@NonNull ViewGroup container, @NonNull View anchorView) {
        long startMs = System.currentTimeMillis();
        boolean methodExists = false;
        try {
            // getDeclaredMethod looks only at methods declared directly on BaseAdView, not at
            // inherited ones, and matches the exact (ViewGroup, List) signature.
            BaseAdView.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            // When the base class has this overload, nothing is registered here.
            methodExists = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // Without the list-based overload in the base class, register the single view here
        if(!methodExists) {
            // A warning is logged, then the single anchor view is wrapped in a one-entry list, so
            // onRegisterViews forwards clicks from it.
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> views = new ArrayList<>();
            views.add(anchorView);
            onRegisterViews(container, views);
        }
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1700818668827L) System.out.println(endMs - startMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Computed once when the class is loaded, not per instance.
     */
    private static final int paddingPx = DensityUtils2.dpToPx(15.0F);
}
