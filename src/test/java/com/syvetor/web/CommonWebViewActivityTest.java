package com.syvetor.web;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.R;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.business.view.QuanWebView;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The full web page: action bar, the page's buttons and menu, and the JS bridge calls pages make. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private String pageUrl;

    @Before
    public void setUp() throws Exception {
        ARouter.init(RuntimeEnvironment.getApplication());
        File page = folder.newFile("page.html");
        Files.write(page.toPath(), "<html><body>tasks</body></html>".getBytes(StandardCharsets.UTF_8));
        pageUrl = page.toURI().toString();
    }

    private <T extends CommonWebViewActivity> T open(Class<T> type, String menu) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra(CommonWebViewActivity.KEY_URL, pageUrl);
        intent.putExtra(CommonWebViewActivity.KEY_TITLE, "Tasks");
        if (menu != null) {
            intent.putExtra(CommonWebViewActivity.KEY_MENU, menu);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ShadowWebView page(CommonWebViewActivity activity) {
        QuanWebView quan = activity.findViewById(R.id.web_quan_webview);
        return shadowOf(quan.getWebView());
    }

    private static DWebView.Bridge bridge(CommonWebViewActivity activity) {
        return (DWebView.Bridge) page(activity).getJavascriptInterface(DWebView.BRIDGE_NAME);
    }

    @Test
    public void opensThePageWithTitleAndCommonParamsHeader() {
        CommonWebViewActivity activity = open(CommonWebViewActivity.class, null);
        assertEquals("Tasks", ((TextView) activity.findViewById(R.id.web_title)).getText().toString());
        assertEquals(pageUrl, page(activity).getLastLoadedUrl());
        assertFalse(page(activity).getLastAdditionalHttpHeaders().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page_loading).getVisibility());
        assertEquals("Tasks", bridge(activity).call("getWebviewTitle", "{}"));
    }

    @Test
    public void pageButtonsGoToTheActionBarAndRunTheirScript() {
        CommonWebViewActivity activity = open(CommonWebViewActivity.class, null);
        bridge(activity).call("setActionButtons",
                "{\"buttons\":[{\"type\":1,\"src\":\"Rules\",\"javascript\":\"showRules()\",\"redpoint\":true}]}");
        ViewGroup buttons = activity.findViewById(R.id.web_button_container);
        assertEquals(1, buttons.getChildCount());
        View button = buttons.getChildAt(0);
        assertEquals("Rules", ((TextView) button.findViewById(R.id.text)).getText().toString());
        assertEquals(View.VISIBLE, button.findViewById(R.id.redpoint).getVisibility());

        button.performClick();
        assertEquals("showRules()", page(activity).getLastEvaluatedJavascript());
        assertEquals(View.INVISIBLE, button.findViewById(R.id.redpoint).getVisibility());
    }

    @Test
    public void menuItemsShowTheirNames() {
        CommonWebViewActivity activity = open(CommonWebViewActivity.class,
                "{\"shortcuts\":[],\"moreMenu\":{\"icon\":\"\",\"items\":[{\"name\":\"Help\",\"action\":\"/main/help\"}]}}");
        ViewGroup menu = activity.findViewById(R.id.web_menu_container);
        assertEquals(1, menu.getChildCount());
        menu.getChildAt(0).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        TextView item = (TextView) ((ViewGroup) popup.getContentView()).getChildAt(0);
        assertEquals("Help", item.getText().toString());
    }

    @Test
    public void pageCallsReloadCloseAndReloadWhenLogin() {
        CommonWebViewActivity activity = open(CommonWebViewActivity.class, null);
        QuanWebView quan = activity.findViewById(R.id.web_quan_webview);
        quan.getWebView().loadUrl("about:blank");
        bridge(activity).call("reload", "{}");
        assertEquals(pageUrl, page(activity).getLastLoadedUrl());

        quan.getWebView().loadUrl("about:blank");
        EventBus.getDefault().post(new AccountEvent());
        assertEquals("about:blank", page(activity).getLastLoadedUrl());
        bridge(activity).call("enableReloadWhenLogin", "{\"enable\":true}");
        EventBus.getDefault().post(new AccountEvent());
        assertEquals(pageUrl, page(activity).getLastLoadedUrl());

        bridge(activity).call("close", "{}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backPauseAndResumeArePassedToThePageWhenItAsks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class);
        intent.putExtra(CommonWebViewActivity.KEY_URL, pageUrl);
        ActivityController<CommonWebViewActivity> controller =
                Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup();
        CommonWebViewActivity activity = controller.get();
        controller.pause();
        assertNull(page(activity).getLastEvaluatedJavascript());

        controller.resume();
        bridge(activity).call("enableOnResumeOnPause", "{\"enable\":true}");
        controller.pause();
        assertEquals(CommonWebViewActivity.JS_ON_PAUSE, page(activity).getLastEvaluatedJavascript());
        controller.resume();
        assertEquals(CommonWebViewActivity.JS_ON_RESUME, page(activity).getLastEvaluatedJavascript());

        bridge(activity).call("enableOnBackPressed", "{\"enable\":true}");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(CommonWebViewActivity.JS_ON_BACK_PRESSED, page(activity).getLastEvaluatedJavascript());
    }

    @Test
    public void asyncCallsAnswerThePageCallback() {
        CommonWebViewActivity activity = open(CommonWebViewActivity.class, null);
        bridge(activity).call("adTip", "{\"action\":6,\"_dscbstub\":\"tipDone\"}");
        assertTrue(page(activity).getLastEvaluatedJavascript().startsWith("try{tipDone("));

        bridge(activity).call("share", "{\"shareType\":0,\"shareContent\":\"{}\",\"_dscbstub\":\"shareDone\"}");
        assertTrue(page(activity).getLastEvaluatedJavascript().startsWith("try{shareDone("));
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void pageNotLoadedIn30SecondsShowsErrorAndRetryLoadsAgain() {
        CommonWebViewActivity activity = open(CommonWebViewActivity.class, null);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        View error = activity.findViewById(R.id.no_data_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        error.findViewById(R.id.common_error_refresh_bt).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page_loading).getVisibility());
    }

    @Test
    public void adCoreStyle1PageHasNoActionBar() {
        CommonWebViewStyle1Activity activity = open(CommonWebViewStyle1Activity.class, null);
        assertEquals(View.GONE, activity.findViewById(R.id.web_action_bar).getVisibility());
        assertEquals(pageUrl, page(activity).getLastLoadedUrl());
    }
}
