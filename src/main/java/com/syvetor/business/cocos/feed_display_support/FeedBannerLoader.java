/*
 * Loads and positions banner ads for named scenes inside a shared container view, driven by JSON
 * messages. loadBanner keeps one AdWorker per scene key, starts a load and attaches a listener
 * that reports each ad event back through the callback as a JSON string. When an ad loads, its
 * holder layout is moved into the container and shown, and its measured size is reported.
 * updatePosition, refreshBanner and the track methods look up the same per-scene worker. release
 * sets a closed flag that later calls and some listener events check before touching the
 * container.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdListenerAdapter;
import unnamed.DensityUtils2;

public class FeedBannerLoader {

    // position of the container in the window, added to the banner coordinates
    private final int[] windowLocation;
    private Activity activity;
    private boolean closed;

    /**
     * Keyed by the scene string read from each message; an entry is created by loadBanner and
     * removed only by release clearing the whole map.
     */
    private HashMap<String, AdWorker> workers = new HashMap<>();
    // whether the banner of a scene has finished loading
    private HashMap<String, Boolean> loaded = new HashMap<>();
    // last requested visibility of a scene's banner
    private HashMap<String, Boolean> flags = new HashMap<>();

    public FeedBannerLoader(FeedAdContainerView container, Activity activity) {
        this.container = container;
        this.activity = activity;
        windowLocation = new int[]{0, 0};
        container.getLocationInWindow(windowLocation);
    }

    private FeedAdContainerView container;

    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * After this the closed flag makes refreshBanner and updatePosition return early, and the load
     * and fail listener events stop. Only the workers map is cleared; loaded and flags keep their
     * entries.
     */
    public void release() {
        closed = true;
        if (container != null) container.removeAllViews();
        container = null;
        if (workers != null) {
            workers.clear();
        }
    }

    /**
     * Reapplies the stored visibility before refreshing, so a refreshed banner keeps the state
     * last sent through updatePosition. Unknown scenes are ignored.
     */
    public void refreshBanner(JSONObject data) {
        if (closed) return;
        if (workers == null) return;
        String event = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdWorker worker = workers.get(event);
        if (worker != null) {
            ViewGroup group = worker.getParams().getBannerContainer();
            Boolean flag = flags.get(event);
            if (flag == null) flag = false;
            container.setBannerVisible(group, flag);
            worker.refresh();
        }
    }

    /**
     * Returns null without loading when data or activity is missing; otherwise returns the scene's
     * worker, new or reused, after starting its load.
     */
    public AdWorker loadBanner(JSONObject data, EventCallback callback) throws JSONException {
        if (data == null || activity == null) return null;

        String event = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The message's width, given in dp, is converted to pixels; a value of zero or less later
        // makes the holder match its parent's width.
        int width = DensityUtils2.dpToPx((float) data.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // One JSON object is shared by every listener event of this load: it carries the scene
        // key, and each event overwrites the same fields before the object is serialized for the
        // callback.
        final JSONObject temp = new JSONObject();
        temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

        SceneAdRequest request;

        AdWorker worker = workers.get(event);
        // Reset before loading so updatePosition ignores this scene until onAdLoaded marks it
        // loaded again, even when an earlier load of a reused worker had finished.
        loaded.put(event, false);
        if (worker == null) { // prepare_load
            FrameLayout temp_container = new FrameLayout(activity);
            // Setting left and right gives the new holder a pixel width before it has been through
            // layout.
            if (width > 0) {
                temp_container.setLeft(0);
                temp_container.setRight(width);
            }
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(temp_container);
            request = new SceneAdRequest(event);
            worker = new AdWorker(activity, request, params);
            workers.put(event, worker);
            String my_async = StringDecoder.decode(new byte[]{}, new byte[]{}) + event;
        }

        // listener
        worker.setAdListener(new AdListenerAdapter() {
            @Override
            public void onAdClosed() {
                try {
                    temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                } catch (JSONException ignored) {
                }
                if (callback != null) callback.onEvent(temp.toString());
                String si = StringDecoder.decode(new byte[]{}, new byte[]{});
                String si2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Looks the worker up again instead of using the outer variable, so nothing is
                // done if release cleared the map.
                AdWorker worker = workers.get(event);
                if (worker != null) {
                    ViewGroup group = worker.getParams().getBannerContainer();
                    Boolean flag = flags.get(event);
                    if (flag == null) flag = false;
                    // Restores the visibility last requested for the scene rather than hiding the
                    // banner outright.
                    container.setBannerVisible(group, flag);
                }
            }

            @Override
            public void onAdLoaded() {
                if (closed) return;
                loaded.put(event, true);
                try {
                    temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException ignored) {
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (callback != null) {
                    callback.onEvent(temp.toString());
                }
                AdWorker worker = workers.get(event);
                if (worker == null) return;
                AdWorkerParams params = worker.getParams();
                // The load event is still reported through the callback before these checks, so
                // the caller hears of the load even when there is nothing left to attach it to.
                if (container == null) {
                    return;
                }
                if (params == null) {
                    return;
                }
                ViewGroup parent_container = params.getBannerContainer();
                if (parent_container == null) return;
                // The holder is handed to the container first; its layout params are then read,
                // which assumes addBannerContainer gave it params.
                container.addBannerContainer(width, parent_container);
                // Clears views left from an earlier load of a reused worker so show starts with an
                // empty holder.
                parent_container.removeAllViews();
                ViewGroup.LayoutParams layoutParams = parent_container.getLayoutParams();
                layoutParams.width = width <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width;
                parent_container.setLayoutParams(layoutParams);

                // show
                worker.show(activity);
                ViewGroup finalParent_container = parent_container;
                // Posting defers the size report until after the current message, giving layout a
                // chance to run after show.
                parent_container.post(() -> {
                    try {
                        temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                        temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDip(width));
                        int height = finalParent_container.getHeight();
                        // A height of zero or less means the holder has not been measured yet, so
                        // the report waits for a layout pass instead of sending zero.
                        if (height <= 0) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});

                            // not laid out yet: report the height after the next layout pass, once
                            ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;
                            // The pending layout listener is kept in the view's tag so a repeat
                            // load can remove it first and listeners do not pile up on the same
                            // holder.
                            Object tag = finalParent_container.getTag();
                            if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                finalParent_container.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                            }
                            layoutListener = () -> {
                                int temp_h = finalParent_container.getHeight();
                                try {
                                    temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                                    temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDip(temp_h));
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    // A height of 100 px with a display density of 2 would be
                                    // reported as 50 dip.
                                    String another = StringDecoder.decode(new byte[]{}, new byte[]{}) + event + StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + temp_h;
                                    if (callback != null) {
                                        callback.onEvent(temp.toString());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The listener removes itself and clears the tag after its first
                                // run, so the size is reported once per load.
                                Object tag1 = finalParent_container.getTag();
                                if (tag1 instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                    finalParent_container.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag1);
                                    finalParent_container.setTag(null);
                                }
                            };
                            finalParent_container.setTag(layoutListener);
                            finalParent_container.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                        } else {
                            temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDip(height));
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String another = StringDecoder.decode(new byte[]{}, new byte[]{}) + event + StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
                            if (callback != null) {
                                callback.onEvent(temp.toString());
                            }
                        }
                    } catch (JSONException ignored) {
                    }
                });
            }

            @Override
            public void onAdClicked() {
                try {
                    temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onEvent(temp.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String another = StringDecoder.decode(new byte[]{}, new byte[]{});

            }

            @Override
            public void onAdShowed() {
                try {
                    temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) callback.onEvent(temp.toString());
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String another = StringDecoder.decode(new byte[]{}, new byte[]{});

            }

            // Unlike close, click and show, this event is skipped after release.
            @Override
            public void onAdFailed(String s) {
                if (closed) return;
                try {
                    temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) callback.onEvent(temp.toString());
                String si = StringDecoder.decode(new byte[]{}, new byte[]{});
                String another = StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
            }
        });

        worker.load();

        return worker;
    }

    /**
     * Coordinates arrive in dp and become pixels, then the container's window offset is added; for
     * example y of 50 dp at density 2 with the container at window y 120 gives 100 + 120 = 220 px.
     */
    public void updatePosition(JSONObject data) {
        if (data == null) return;
        int x = DisplayUtils.dipToPx((float) data.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        int y = DisplayUtils.dipToPx((float) data.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        String event = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean vis = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean show = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        flags.put(event, vis);
        AdWorker worker = workers.get(event);
        if (worker != null) {
            Boolean is_loaded = loaded.get(event);
            // Only a loaded banner is positioned, since its holder is placed in the container only
            // in onAdLoaded.
            if (is_loaded) {
                if (closed) return;
                AdWorkerParams params = worker.getParams();
                if (params == null) return;
                ViewGroup group = params.getBannerContainer();
                if (group == null) return;
                container.updateBannerPosition(group, x + windowLocation[0], y + windowLocation[1], vis, show);
            }
        }
    }

    /**
     * Returns true only when the scene key is non-empty and a worker exists for it; the tracking
     * call is then passed to that worker.
     */
    public boolean trackGet(JSONObject data) {
        if (data == null) return false;
        String event = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(event)) return false;
        AdWorker worker = workers.get(event);
        if (worker != null) {
            worker.trackMGet();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return true;
        }
        return false;
    }

    /**
     * Same lookup as trackGet, but passes the prepare tracking call to the worker.
     */
    public boolean trackPrepare(JSONObject data) {
        if (data == null) return false;
        String event = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(event)) return false;
        AdWorker worker = workers.get(event);
        if (worker != null) {
            worker.trackMPrepare();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return true;
        }
        return false;
    }
}
