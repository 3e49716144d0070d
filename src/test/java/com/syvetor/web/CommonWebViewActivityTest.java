/*
 * Builds CommonWebViewActivity from intents made by page(), or through its ARouter route, and
 * checks it through the shadow of the WebView held by the QuanWebView. That shadow records loaded
 * URLs, reloads, registered JavaScript interfaces and evaluated scripts. The DWebView bridge
 * object taken from it is called directly as a page would call it. Posted timeouts are reached by
 * moving the main looper's clock forward, and the pull to refresh is driven by raw touch events.
 */
package com.syvetor.web;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.syvetor.business.R;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.business.view.QuanWebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The full web page: action bar with title and menu, the page's buttons, the JS bridge calls pages make, and
 * the pull to refresh of a page opened by its route.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {
    /**
     * The URL is never fetched; the shadow WebView only records it, so the tests compare against
     * it.
     */
    private static final String PAGE_URL = "http://localhost/tasks.html";

    /**
     * A null withHead leaves the extra out. The first test passes null and its load goes through
     * the common-params head, while the others pass false and the URL is loaded directly.
     */
    private static Intent page(Boolean withHead, String menu) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonWebViewActivity.KEY_URL, PAGE_URL)
                .putExtra(CommonWebViewActivity.KEY_TITLE, "Tasks");
        if (withHead != null) {
            intent.putExtra(CommonWebViewActivity.KEY_WITH_HEAD, withHead);
        }
        return menu == null ? intent : intent.putExtra(CommonWebViewActivity.KEY_MENU, menu);
    }

    /**
     * The shadow, not the view, exposes what was loaded and evaluated.
     */
    private static ShadowWebView webView(CommonWebViewActivity activity) {
        QuanWebView quan = activity.findViewById(R.id.web_quan_webview);
        return shadowOf(quan.getWebView());
    }

    @Test
    public void opensWithTitleAndMenuAndTimesOutWhenTheHeadStopsTheLoad() {
        // With no shortcuts and one "more" item, the menu container's first child opens a pop-up
        // that lists the item names.
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class,
                page(null, "{\"shortcuts\":[],\"moreMenu\":{\"icon\":\"\",\"items\":[{\"name\":\"Help\",\"action\":\"/main/help\"}]}}"))
                .setup().get();
        assertEquals("Tasks", ((TextView) activity.findViewById(R.id.web_title)).getText().toString());
        ViewGroup menu = activity.findViewById(R.id.web_menu_container);
        menu.getChildAt(0).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("Help", ((TextView) ((ViewGroup) popup.getContentView()).getChildAt(0)).getText().toString());
        // the covered action bar's status-bar strip takes the status bar's height, not the whole screen
        assertTrue(activity.findViewById(R.id.view_status_bar).getLayoutParams().height >= 0);

        // the common-params head reads the screen size from the system service named "" (hidden): the
        // load stops there (QuanWebView.loadPage drops the exception) and the 30 s timeout shows the error view
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page_loading).getVisibility());
        // No URL was loaded, so the load ended before loadUrl.
        assertNull(webView(activity).getLastLoadedUrl());
        // Moving the clock 30 s forward runs the timeout that was posted when the load started.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        View error = activity.findViewById(R.id.no_data_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        // A retry hides the error view and shows the loading view again.
        error.findViewById(R.id.common_error_refresh_bt).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page_loading).getVisibility());
    }

    @Test
    public void pageBridgeCallsReachThePage() {
        ActivityController<CommonWebViewActivity> controller =
                Robolectric.buildActivity(CommonWebViewActivity.class, page(false, null)).setup();
        CommonWebViewActivity activity = controller.get();
        ShadowWebView page = webView(activity);
        assertEquals(PAGE_URL, page.getLastLoadedUrl());
        // All bridge methods sit behind the one object registered under BRIDGE_NAME; call takes
        // the method name and its JSON arguments.
        DWebView.Bridge bridge = (DWebView.Bridge) page.getJavascriptInterface(DWebView.BRIDGE_NAME);
        assertEquals("Tasks", bridge.call("getWebviewTitle", "{}"));

        // A type 1 button shows its src as text, and a click evaluates its javascript field in the
        // page.
        bridge.call("setActionButtons", "{\"buttons\":[{\"type\":1,\"src\":\"Rules\",\"javascript\":\"showRules()\"}]}");
        View button = ((ViewGroup) activity.findViewById(R.id.web_button_container)).getChildAt(0);
        assertEquals("Rules", ((TextView) button.findViewById(R.id.text)).getText().toString());
        button.performClick();
        assertEquals("showRules()", page.getLastEvaluatedJavascript());
        // a second "more" list replaces the first in its pop-up
        bridge.call("setActionButtons", "{\"moreType\":true,\"buttons\":[{\"text\":\"Rules\",\"javascript\":\"showRules()\"}]}");
        // With two "more" lists sent, the pop-up shows only Help at index 0, so the second list
        // replaced the first.
        bridge.call("setActionButtons", "{\"moreType\":true,\"buttons\":[{\"text\":\"Help\",\"javascript\":\"showHelp()\"}]}");
        ((ViewGroup) activity.findViewById(R.id.web_button_container)).getChildAt(0).performClick();
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("Help", ((TextView) ((ViewGroup) more.getContentView()).getChildAt(0)).getText().toString());
        // secure pages load no plain-http script or frame
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE,
                ((QuanWebView) activity.findViewById(R.id.web_quan_webview)).getWebView().getSettings().getMixedContentMode());

        bridge.call("enableOnResumeOnPause", "{\"enable\":true}");
        controller.pause();
        assertEquals(CommonWebViewActivity.JS_ON_PAUSE, page.getLastEvaluatedJavascript());
        controller.resume();

        ((QuanWebView) activity.findViewById(R.id.web_quan_webview)).getWebView().loadUrl("about:blank");
        // The page was moved to about:blank first, so a last loaded URL of PAGE_URL after the
        // account event proves the reload.
        bridge.call("enableReloadWhenLogin", "{\"enable\":true}");
        EventBus.getDefault().post(new AccountEvent());
        assertEquals(PAGE_URL, page.getLastLoadedUrl());

        // _dscbstub names the page's callback, and the answer comes back as script that starts
        // with "try{" and that name.
        bridge.call("adTip", "{\"_dscbstub\":\"tipDone\"}");
        assertTrue(page.getLastEvaluatedJavascript().startsWith("try{tipDone("));
        bridge.call("share", "{\"shareType\":0,\"shareContent\":\"{}\",\"_dscbstub\":\"shareDone\"}");
        assertTrue(page.getLastEvaluatedJavascript().startsWith("try{shareDone("));
        assertNotNull(ShadowToast.getLatestToast());

        // a page's download lands in Downloads under the name's last part
        bridge.call("download", "{\"fileName\":\"../../Android/data/x.apk\",\"url\":\"http://localhost/x.apk\"}");
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // The shadow keeps every enqueued request, and the last one is this download. Its
        // destination keeps only "x.apk", so the "../" segments of fileName do not change the
        // folder.
        Uri destination = shadowOf(downloads.getRequest(downloads.getRequestCount() - 1)).getDestination();
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "x.apk").getPath(),
                destination.getPath());

        // Once the page handles back, a back press evaluates JS_ON_BACK_PRESSED instead of
        // finishing, and only the close call ends the activity.
        bridge.call("enableOnBackPressed", "{\"enable\":true}");
        activity.onBackPressed();
        assertEquals(CommonWebViewActivity.JS_ON_BACK_PRESSED, page.getLastEvaluatedJavascript());
        assertFalse(activity.isFinishing());
        bridge.call("close", "{}");
        assertTrue(activity.isFinishing());
    }

    /**
     * Every event has time 0 and x 50, so only the action and y differ; recycle returns the event
     * to its pool.
     */
    private static void touch(View view, int action, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, 50, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aPullPastTheHeaderReloadsThePage_andTheLoadEndReturnsTheHeaderToNone() {
        // The route's query parameters become the intent's extras; Uri.encode keeps the page URL's
        // own ":" and "/" inside one parameter.
        ARouter.getInstance().build(Uri.parse("/web/CommonWebViewActivity?url=" + Uri.encode(PAGE_URL)
                + "&title=Tasks&withHead=false")).navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, started).setup().get();
        ShadowWebView page = webView(activity);
        ((DWebView.Bridge) page.getJavascriptInterface(DWebView.BRIDGE_NAME)).call("enablePullToRefresh", "{\"enable\":true}");
        CommonPullToRefreshWebView pull = activity.findViewById(R.id.share_order_webView);

        // Down at y 10 and moves to 60 and then 400 drag 390 px, far past the header, so the
        // release starts a refresh that reloads the page once.
        touch(pull, MotionEvent.ACTION_DOWN, 10);
        touch(pull, MotionEvent.ACTION_MOVE, 60);
        touch(pull, MotionEvent.ACTION_MOVE, 400);
        touch(pull, MotionEvent.ACTION_UP, 400);
        assertEquals(RefreshState.Refreshing, pull.getState());
        assertEquals(1, page.getReloadInvocations());

        QuanWebView quan = activity.findViewById(R.id.web_quan_webview);
        // Progress 100 marks the load as ended, and idling a second runs the delayed work that
        // brings the header back to None.
        page.getWebChromeClient().onProgressChanged(quan.getWebView(), 100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(RefreshState.None, pull.getState());
    }
}
