/*
 * Wraps a WindNativeAdData native ad for BaseAdView. initMediaView builds a MediaViewLayout and
 * reads the ad's pattern type, either setting video mode or adding a single ImageView to the
 * layout's media container. onRegisterViews then reads that state. It binds the container for
 * interaction, forwards clicks and exposures to dispatchClick and dispatchShowed, and reports
 * errors to the listener. It also binds the image list or, in video mode, the media container. So
 * initMediaView has to run before onRegisterViews and getAdView.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.media.MediaViewLayout;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.sigmobcore.R;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.List;

public class SigmobNativeAd extends BaseAdView<WindNativeAdData> {

    /**
     * Stays null until initMediaView runs, so getAdView returns null before then.
     */
    private MediaViewLayout mediaView;
    /**
     * Non-null only for pattern types 2 and 3, holding exactly one ImageView.
     */
    private List<ImageView> imageViews;
    /**
     * Defaults to false and becomes true only for pattern type 1.
     */
    private boolean videoMode;

    public SigmobNativeAd(WindNativeAdData data,@Nullable IAdListener adListener) {
        super(data, adListener);
    }

    /**
     * Releases only the wrapped ad data; the views built in initMediaView are not touched here.
     */
    @Override
    public void destroy() {
        if (data != null) {
            try {
                data.destroy();
            } catch (Exception e) {
                // failures while releasing the native ad are ignored
            }
        }
    }

    void initMediaView(Activity activity) {
        mediaView = new MediaViewLayout(activity);
        // Fills the parent's width, wraps its height and is centered when placed in a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        mediaView.setLayoutParams(params);

        // Any other pattern type leaves videoMode false and imageViews null, so onRegisterViews
        // binds neither images nor media.
        int type = data.getAdPatternType();
        // pattern type 1 is a video ad, 2 and 3 are image ads
        if (type == 1) {
            videoMode = true;
            LogUtil.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (type == 3 || type == 2) {
            ImageView imageView = new ImageView(activity);
            // Each call builds a fresh list, replacing any from an earlier call.
            imageViews = new ArrayList<>();
            imageViews.add(imageView);
            mediaView.getMediaContainer().addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            videoMode = false;
            LogUtil.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onRegisterViews(@NonNull ViewGroup container, @NonNull List<View> clickableViews) {
        // The same list is passed as both the clickable and the creative views.
        data.bindViewForInteraction(container, clickableViews, clickableViews, null, new NativeADEventListener() {
            @Override
            public void onAdClicked() {
                dispatchClick();
            }

            @Override
            public void onAdDetailDismiss() {
            }

            @Override
            public void onAdDetailShow() {
            }

            @Override
            public void onAdError(WindAdError windAdError) {
                // IAdListener2 gets the ad's error code and message, a plain IAdListener gets a
                // call with no details, and a null listener is skipped.
                if (adListener instanceof IAdListener2) {
                    ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(windAdError.getErrorCode(), windAdError.getMessage()));
                } else if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onAdExposed() {
                dispatchShowed();
            }
        });

        if (imageViews != null) {
            data.bindImageViews(imageViews, 0);
        }

        // The video callbacks are all empty, so playback events are not forwarded to the listener.
        if (videoMode) {
            data.bindMediaView(mediaView.getMediaContainer(), new WindNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoCompleted() {
                }

                @Override
                public void onVideoError(WindAdError windAdError) {
                }

                @Override
                public void onVideoLoad() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoStart() {
                }
            });
        }
    }

    @Override
    public boolean isAvailable() {
        // Reports unavailable whatever the state of the data.
        return false;
    }

    @Override
    public int getIconRes() {
        return R.drawable.sceneadsdk_module_sigmob_ad_tag;
    }

    @Override
    public String getAdKey() {
        // The key is the ad's title, so two ads with the same title share a key.
        return data.getTitle();
    }

    @Override
    public View getAdView() {
        return mediaView;
    }

    @Override
    public String getAdTitle() {
        // The title shown comes from the call-to-action text, while getButtonText supplies the
        // ad's title.
        return data.getCTAText();
    }

    @Override
    public String getAdDescription() {
        return data.getDesc();
    }

    @Override
    public String getAdImageUrl() {
        // The icon URL serves as the main image URL.
        return data.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // No image URL list is offered; callers get null rather than an empty list.
        return null;
    }

    @Override
    public String getButtonText() {
        return data.getTitle();
    }

    @Override
    public String getAdSource() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
