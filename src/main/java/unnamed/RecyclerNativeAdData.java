package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.telmeno.core.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

import cn.haorui.sdk.core.ad.recycler.RecyclerAdData;

/** A Haorui feed ad as the core's native ad: its material, and the views it is shown in bound to the SDK ad. */
public class RecyclerNativeAdData extends BaseAdView<RecyclerAdData> {
    private Activity activity;

    public RecyclerNativeAdData(RecyclerAdData data, IAdListener adListener) {
        super(data, adListener);
    }

    /** The SDK binds the ad with the Activity it is shown in. */
    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onRegisterViews(@NonNull ViewGroup container, @NonNull List<View> clickableViews) {
        if (data != null) {
            data.bindAdToView(activity, container, clickableViews);
        }
    }

    @Override
    public boolean isAvailable() {
        return data != null;
    }

    /** Releases the SDK ad (BaseAdView's release hook, as in SigmobNativeAd). */
    @Override
    public void destroy() {
        if (data != null) {
            data.destroy();
        }
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public String getAdTitle() {
        return data.getTitle();
    }

    @Override
    public String getAdDescription() {
        return data.getContent();
    }

    @Override
    public String getAdImageUrl() {
        return data.getImageUrl();
    }

    @Override
    public List<String> getImageUrls() {
        List<String> urls = new ArrayList<>();
        urls.add(data.getImageUrl());
        return urls;
    }

    @Override
    public String getButtonText() {
        return data.getTitle();
    }

    @Override
    public String getAdSource() {
        return data.getData() == null ? null : data.getData().getFromId();
    }

    @Override
    public String getAdKey() {
        return data.getTitle();
    }
}
