/*
 * Answers the JS-to-native calls a Cocos game page makes, mostly by forwarding each one to
 * CocosBridge helpers, the ad loaders or app singletons. UI work is posted through TaskRunner. The
 * banner and video ad helpers are created lazily on their first load call and released in destroy.
 * Ad results reach the game as a script that the page runs through the Cocos service. The loading
 * dialog is kept between calls so showLoading can reuse it and hideLoading can dismiss it.
 */
package com.syvetor.business.cocos.bridge_interface;

import androidx.annotation.Keep;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.syvetor.business.cocos.feed_display_support.FeedAdCache;
import com.syvetor.business.cocos.feed_display_support.FeedBannerLoader;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.RequestBuilder;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;
import unnamed.GamePage;
import unnamed.HomeEventSubscriber;
import unnamed.ServiceRouter;
import unnamed.TaskRunner;

import wendu.dsbridge.CompletionHandler;

@Keep
public class CocosInterfaceImpl extends BridgeHandlerBase implements ICocosBridgeHandle {

    /**
     * Resolved once from the router at construction and used only to evaluate scripts inside the
     * game.
     */
    private final ICocosService cocosService;

    /**
     * Holds the last dialog returned by CocosBridge.showLoading. It is null until the first
     * showLoading task runs, and it is passed back in on later calls.
     */
    private LoadingV2Dialog loadingV2Dialog;

    public CocosInterfaceImpl(GamePage gamePage) {
        super(gamePage);
        cocosService = ServiceRouter.getInstance().getCocosService();
    }

    @Override
    public void close(JSONObject object) {
        // Finishing is deferred through TaskRunner instead of running on the calling thread, and
        // mGamePage is read when the task runs.
        TaskRunner.post(() -> mGamePage.getActivity().finish());
    }

    public String getHost(JSONObject object) {
        return RequestBuilder.getBaseHost(DebugFlags.isDebugEnabled());
    }

    /**
     * Banner helper, created on the first loadAdView. It is null until then, so hideAdView and
     * showAdView do nothing before that call.
     */
    private FeedBannerLoader mFeedAdDisplaySupport;
    /**
     * Video ad helper, created on the first loadAdSdk. showAd does nothing while it is null.
     */
    private FeedAdCache mVideoAdSupport;

    @Override
    public void destroy() {
        super.destroy();
        if (mFeedAdDisplaySupport != null) {
            mFeedAdDisplaySupport.release();
        }
        if (mVideoAdSupport != null) {
            mVideoAdSupport.destroy();
        }
    }

    @Override
    public void downloadApk(JSONObject object) {
        CocosBridge.startDownloadInstall(object);
    }

    @Override
    public void downloadApkByProgressRate(JSONObject object, final CompletionHandler handler) {
        CocosBridge.downloadFile(object, handler);
    }

    @Override
    public void downloadedApkFileList(JSONObject object, final CompletionHandler handler) {
        CocosBridge.checkDownloadedFiles(object, handler);
    }

    @Override
    public void enableOnBackpressed(JSONObject object) {
        // A null argument leaves the back-press setting unchanged, and a missing key reads as
        // false.
        if (object == null) {
            return;
        }
        boolean enabled = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        TaskRunner.post(() -> mGamePage.enableOnBackPressed(enabled),false);
    }

    @Override
    public void enableOnResumeOnPause(JSONObject object) {
        if (object == null) {
            return;
        }
        boolean callbackEnabled = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false);
        TaskRunner.post(() -> mGamePage.callbackWhenResumAndPause(callbackEnabled),false);
    }

    @Override
    public String getItem(JSONObject object) {
        return CocosBridge.getStoredValue(object);
    }

    @Override
    public void getLaunchStatus(JSONObject object, final CompletionHandler handler) {
        // No reply is made here. The handler travels inside the posted event, so any completion
        // comes from whichever subscriber receives it.
        EventBus.getDefault().post(new HomeEventSubscriber(handler));
    }

    @Override
    public String getNetworkState(JSONObject object) {
        return CocosBridge.getNetworkType();
    }

    @Override
    public void getNetworkStateCompletionHandler(JSONObject object, CompletionHandler handler) {
        // Delivers the same value as getNetworkState, but through the handler instead of a return
        // value.
        handler.complete(CocosBridge.getNetworkType());
    }

    @Override
    public String getPheadString(JSONObject object) {
        return RequestBuilder.buildDeviceParams(AppHelper.getApplication(), true).toString();
    }

    @Override
    public void hideAdView(JSONObject object) {
        // This asks the banner helper to refresh with the given object; any exception is printed
        // and dropped. Nothing happens until loadAdView has created the helper.
        if (mFeedAdDisplaySupport != null && object != null) {
            TaskRunner.post(() -> {
                try {
                    mFeedAdDisplaySupport.refreshBanner(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    @Override
    public void hideLoading(JSONObject object) {
        // Dismisses whatever dialog showLoading last stored, with the field read when the task
        // runs.
        TaskRunner.post(() -> CocosBridge.dismissLoading(loadingV2Dialog));
    }

    @Override
    public boolean isAppInstall(JSONObject object) {
        return CocosBridge.isAppInstalled(object);
    }

    @Override
    public boolean isCloseAd(JSONObject object) {
        return AppConfigManager.getInstance().isAdEnabled();
    }

    @Override
    public void launch(JSONObject object) {
        // When navigation reaches its target, onArrival closes this game page; the other callback
        // outcomes are not overridden, so the page stays open.
        CocosBridge.navigateTo(object, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                close(null);
            }
        });
    }

    @Override
    public void loadAdSdk(JSONObject object, CompletionHandler handler) {
        // Skipped when the page no longer yields an Activity, as after destroy, or when no
        // argument is given.
        if (getActivity() != null && object != null) {
            TaskRunner.post(() -> {
                // Created once, then reused by later loadAdSdk calls and by showAd.
                if (mVideoAdSupport == null) {
                    mVideoAdSupport = new FeedAdCache(getActivity());
                }
                try {
                    // The loader's result string is wrapped between two decoded fragments and run
                    // as script in the game, but only while the page still exists. A JSONException
                    // from loadAd is swallowed, so a malformed argument produces no result.
                    mVideoAdSupport.loadAd(object, s -> {
                        if (mGamePage != null) {
                            mGamePage.runOnGame(() -> cocosService.evaluateScript(StringDecoder.decode(new byte[]{}, new byte[]{}) + s + StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    });
                } catch (JSONException e) {
                }
            });
        }
    }

    @Override
    public void loadAdView(JSONObject object) {
        // The page is required here because the banner helper is built on its feed ad container.
        if (object != null && mGamePage != null) {
            TaskRunner.post(() -> {
                if (mFeedAdDisplaySupport == null) {
                    mFeedAdDisplaySupport = new FeedBannerLoader(mGamePage.getFeedAdContainer(), getActivity());
                }
                try {
                    // Result strings reach the game the same way as in loadAdSdk, and any
                    // exception from loadBanner is ignored.
                    mFeedAdDisplaySupport.loadBanner(object, s -> {
                        if (mGamePage != null) {
                            mGamePage.runOnGame(() -> cocosService.evaluateScript(StringDecoder.decode(new byte[]{}, new byte[]{}) + s + StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    });
                } catch (Exception e) {
                }
            });
        }
    }

    @Override
    public double notchHeight(JSONObject object) {
        // The value comes from CocosBridge.getScreenRatio for the page's Activity, despite the
        // method's name.
        return CocosBridge.getScreenRatio(mGamePage.getActivity());
    }

    @Override
    public void openByBrowser(JSONObject object, CompletionHandler handler) {
        CocosBridge.checkPackageInstalled(mGamePage.getActivity(),object, handler);
    }

    @Override
    public void removeItem(JSONObject object) {
        CocosBridge.removeStoredValue(object);
    }

    @Override
    public String saveDateForCompress(JSONObject object) {
        return CocosBridge.encodeWithTimestamp(object);
    }

    @Override
    public boolean setItem(JSONObject object) {
        return CocosBridge.saveStoredValue(object);
    }

    @Override
    public void showAd(JSONObject object) {
        if (mVideoAdSupport != null && object != null) {
            TaskRunner.post(() -> {
                try {
                    // Uses the helper built by loadAdSdk, and a JSONException here is dropped.
                    mVideoAdSupport.showAd(object);
                } catch (JSONException e) {
                }
            });
        }
    }

    @Override
    public void showAdView(JSONObject object) {
        if (mFeedAdDisplaySupport != null && object != null) {
            // Repositions the existing banner, so an earlier loadAdView is required.
            TaskRunner.post(() -> mFeedAdDisplaySupport.updatePosition(object));
        }
    }

    @Override
    public void showLoading(JSONObject object) {
        // The previous dialog is passed in and the returned one replaces it in the field, so a
        // later hideLoading dismisses the current dialog.
        TaskRunner.post(() -> loadingV2Dialog = CocosBridge.showLoading(mGamePage.getActivity(),loadingV2Dialog,object));
    }

    @Override
    public void showNoNetworkDialog(JSONObject obj, CompletionHandler handler) {
        TaskRunner.post(() -> CocosBridge.invokeWithCallback(mGamePage.getActivity(),handler));
    }

    @Override
    public void toast(JSONObject obj) {
        CocosBridge.showToast(obj);
    }

    public void track(JSONObject object) {
        // Sends an analytics event whose name and properties come from two decoded keys. A missing
        // name key gives an empty string, and missing properties give null.
        SensorsDataAPI.sharedInstance().track(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @Override
    public String userInfo(JSONObject obj) {
        return CocosBridge.getUserInfoJson();
    }

    @Override
    public void vibrate(JSONObject object) {
        CocosBridge.vibrate(object);
    }
}
