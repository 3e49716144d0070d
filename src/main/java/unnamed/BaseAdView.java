/*
 * Wraps one ad of payload type T behind a common contract: subclasses supply the ad's content and
 * view, while this base class handles binding, one-time view registration and listener callbacks.
 * bindView calls onBindView at once, then schedules addViewsDelayed on a main-looper Handler 200
 * ms later, and that task ends in registerViews. Calling registerViews directly first cancels any
 * pending task on the handler. The started flag lets onRegisterViews run at most once per
 * instance. The dispatch methods hand their notify call to MainThreadPoster.postToMain, and each
 * notify method forwards to the listener only if one is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.AdStyle;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAdView<T> {
    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    protected T data;
    protected IAdListener adListener;
    protected List<String> eventNames;
    protected AdStyle style;
    protected Handler handler;
    /**
     * Set by the first registerViews call and never reset, so every later registration attempt
     * only logs a warning.
     */
    private boolean started;

    public abstract boolean isAvailable();

    public abstract void destroy();

    @DrawableRes
    public abstract int getIconRes();

    public abstract View getAdView();

    public abstract String getAdTitle();

    public abstract String getAdDescription();

    public abstract String getAdImageUrl();

    public abstract List<String> getImageUrls();

    public abstract String getButtonText();

    public abstract String getAdSource();

    public abstract String getAdKey();

    public BaseAdView(T data, @Nullable IAdListener adListener) {
        this.data = data;
        setAdListener(adListener);
        // Bound to the main looper, so the delayed registration posted by bindView runs on the
        // main thread whatever thread built this object.
        this.handler = new Handler(Looper.getMainLooper());
        this.started = false;
    }

    private void addViewsDelayed(View childView, ViewGroup parent) {

                // The clickable view is the only view in this list, and parent is passed on as the
                // container.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(childView);
                registerViews(parent, clickableViews);
                LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
    }

    public void setStyle(AdStyle style) {
        this.style = style;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // Each put may throw JSONException; the catch keeps the keys added so far, so the result
        // may be partial but is never null.
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdKey());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdDescription());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdImageUrl());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrls());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdTitle());
        } catch (JSONException e) {
            // keep whatever was added before the failure
        }
        return jsonObject;
    }

    /**
     * Empty hook for subclasses, called synchronously by bindView before the delayed registration
     * is scheduled.
     */
    protected void onBindView(@NonNull ViewGroup adContainer, @NonNull View clickableView) {


    }

    /**
     * Empty hook for subclasses, reached at most once per instance through registerViews.
     */
    protected void onRegisterViews(@NonNull ViewGroup container, @NonNull List<View> clickableViews) {


    }

    public void dispatchClick() {


        // The callback is deferred through MainThreadPoster rather than run directly, and close,
        // showed and show-failed follow the same pattern.
        MainThreadPoster.postToMain(() -> notifyClicked(), false);
    }

    public void dispatchClose() {


        MainThreadPoster.postToMain(() -> notifyClosed(), false);
    }

    public void dispatchShowed() {


        MainThreadPoster.postToMain(() -> notifyShowed(), false);
    }

    public void dispatchShowFailed(ErrorInfo errorInfo) {


        MainThreadPoster.postToMain(() -> notifyShowFailed(errorInfo), false);
    }

    protected int getRenderTagId() {


        // Default tag id for native rendering, which subclasses can override.
        return R.id.tag_native_render;
    }


    public void bindView(@NonNull ViewGroup adContainer, @NonNull View clickableView) {


        onBindView(adContainer, clickableView);
        // Within these 200 ms a direct registerViews call clears this pending task through
        // removeCallbacksAndMessages, so the delayed path does not run as well.
        handler.postDelayed(() -> addViewsDelayed(clickableView, adContainer), 200);
    }

    public void registerViews(@NonNull ViewGroup container, @NonNull List<View> clickableViews) {


        // Removes every pending callback and message on this handler, including the delayed task
        // from bindView.
        handler.removeCallbacksAndMessages(null);
        // views are registered only once per instance
        if (!started) {
            started = true;
            onRegisterViews(container, clickableViews);
        } else {
            // Repeated registration ends here and only logs, so the subclass hook is not called
            // again.
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Base version returns null, so callers must handle a missing id unless a subclass overrides
     * it; the next three getters do the same.
     */
    public String getAdUnitId() {


        return null;
    }

    public String getPlacementId() {


        return null;
    }

    public String getAdType() {

        return null;
    }

    public String getSourceName() {

        return null;
    }

    @Nullable
    public IAdListener getAdListener() {

        return adListener;
    }

    /**
     * Base version finds no container and returns null.
     */
    protected ViewGroup findContainer(ViewGroup parent) {

        return null;
    }

    private void notifyClicked() {



        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    private void notifyClosed() {



        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    private void notifyShowed() {



        if (adListener != null) {
            adListener.onAdShowed();
        }
    }

    private void notifyShowFailed(ErrorInfo errorInfo) {



        if (adListener != null) {
            // Listeners that implement IAdListener2 receive the ErrorInfo; a plain IAdListener
            // gets the no-argument callback, and the error details are not passed on.
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(errorInfo);
            } else {
                adListener.onAdShowFailed();
            }
        }
    }
}
