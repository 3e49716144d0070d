package com.syvetor.web;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.R;
import com.syvetor.business.dialog.BaseLoadingDialog;
import com.syvetor.business.view.BaseWebView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dialog web page: loading, shown when loaded, error with retry, 30 s timeout, close, back passed to the page. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogWebViewActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private String pageUrl;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
        File page = folder.newFile("dialog.html");
        Files.write(page.toPath(), "<html><body>offer</body></html>".getBytes(StandardCharsets.UTF_8));
        pageUrl = page.toURI().toString();
    }

    private CommonDialogWebViewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonDialogWebViewActivity.class);
        intent.putExtra(CommonDialogWebViewActivity.KEY_URL, pageUrl);
        ActivityController<CommonDialogWebViewActivity> controller =
                Robolectric.buildActivity(CommonDialogWebViewActivity.class, intent).setup();
        return controller.get();
    }

    private static BaseWebView webView(CommonDialogWebViewActivity activity) {
        return activity.findViewById(R.id.dialog_webview);
    }

    private static void progress(CommonDialogWebViewActivity activity, int value) {
        WebView view = webView(activity);
        shadowOf(view).getWebChromeClient().onProgressChanged(view, value);
    }

    private static boolean loadingShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof BaseLoadingDialog && dialog.isShowing();
    }

    @Test
    public void pageShowsWhenLoadedAndCloseButtonFinishes() {
        CommonDialogWebViewActivity activity = open();
        assertTrue(loadingShown());
        assertEquals(View.INVISIBLE, webView(activity).getVisibility());

        progress(activity, 100);
        assertFalse(loadingShown());
        assertEquals(View.VISIBLE, webView(activity).getVisibility());
        View close = activity.findViewById(R.id.dialog_webview_close_bt);
        assertEquals(View.VISIBLE, close.getVisibility());

        close.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapOutsideFinishes() {
        CommonDialogWebViewActivity activity = open();
        activity.findViewById(R.id.dialog_webview_layout).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadErrorShowsErrorViewAndRetryLoadsAgain() {
        CommonDialogWebViewActivity activity = open();
        WebView view = webView(activity);
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "host lookup", pageUrl);
        progress(activity, 100);
        View error = activity.findViewById(R.id.no_data_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.INVISIBLE, view.getVisibility());

        error.findViewById(R.id.common_error_refresh_bt).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(loadingShown());
        progress(activity, 100);
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void pageNotLoadedIn30SecondsShowsErrorView() {
        CommonDialogWebViewActivity activity = open();
        ShadowLooper.idleMainLooper(29, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.no_data_view).getVisibility());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data_view).getVisibility());
        assertFalse(loadingShown());
    }

    @Test
    public void backGoesToThePageOnlyWhenThePageAskedForIt() {
        CommonDialogWebViewActivity activity = open();
        progress(activity, 100);
        DWebView.Bridge bridge = (DWebView.Bridge) shadowOf(webView(activity)).getJavascriptInterface(DWebView.BRIDGE_NAME);
        bridge.call("enableOnBackPressed", "{\"enable\":true}");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        bridge.call("enableOnBackPressed", "{\"enable\":false}");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
