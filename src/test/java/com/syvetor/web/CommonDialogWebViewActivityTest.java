package com.syvetor.web;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.syvetor.business.R;
import com.syvetor.business.dialog.BaseLoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dialog web page: loading shown, page hidden, 30 s timeout posted, then the load stops at a hidden
 * string (the common params read the screen size from the system service named ""); the timeout shows
 * the error view, a retry then shows the page that loads, and the close button closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogWebViewActivityTest {

    private static boolean loadingShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof BaseLoadingDialog && dialog.isShowing();
    }

    @Test
    public void dialogPageStopsAtTheCommonParamsThenTimesOutAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonDialogWebViewActivity.class)
                .putExtra(CommonDialogWebViewActivity.KEY_URL, "http://localhost/offer.html");
        ActivityController<CommonDialogWebViewActivity> controller =
                Robolectric.buildActivity(CommonDialogWebViewActivity.class, intent);
        try {
            controller.create();
            fail("the common params ask for a hidden system service name");
        } catch (NullPointerException stop) {
            // postUrlData -> RequestBuilder.buildCommonParams -> DeviceInfoUtils: getSystemService("") is null
            assertEquals("getScreenResolution", stop.getStackTrace()[0].getMethodName());
        }
        CommonDialogWebViewActivity activity = controller.get();
        assertTrue(loadingShown());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.dialog_webview).getVisibility());

        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data_view).getVisibility());
        assertFalse(loadingShown());

        // retry: the page that then loads whole is shown
        try {
            activity.findViewById(R.id.common_error_refresh_bt).performClick();
            fail("the retry posts the same common params");
        } catch (NullPointerException stop) {
            assertEquals("getScreenResolution", stop.getStackTrace()[0].getMethodName());
        }
        WebView page = activity.findViewById(R.id.dialog_webview);
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertFalse(loadingShown());

        activity.findViewById(R.id.dialog_webview_close_bt).performClick();
        assertTrue(activity.isFinishing());
    }
}
