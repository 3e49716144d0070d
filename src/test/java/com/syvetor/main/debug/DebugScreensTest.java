package com.syvetor.main.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.telmeno.core.debugtools.DebugToolsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceRouter;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's debug item opens the debug entry; from there the check panel and the ad test page open. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    @Before
    public void freshApp() {
        Utils.init(RuntimeEnvironment.getApplication()); // the app looked up by an earlier test stays cached
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static Intent chooseDebugEntry(Activity activity, int which) {
        View item = ServiceRouter.getInstance().getMainService().createDebugItemView(activity);
        item.performClick();
        AlertDialog entry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(entry);
        shadowOf(entry).clickOnItem(which);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void checkPanelShowsTheManifestCheckResults() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent panelIntent = chooseDebugEntry(activity, 0);
        assertEquals(DebugToolsActivity.class.getName(), panelIntent.getComponent().getClassName());

        DebugToolsActivity panel = Robolectric.buildActivity(DebugToolsActivity.class, panelIntent).setup().get();
        List<String> shown = texts(panel.getWindow().getDecorView(), new ArrayList<>());
        String all = String.join("\n", shown);
        // component check: the crash dialog declared in the manifest is found in the app
        assertTrue(all, all.contains("com.syvetor.business.crashreport.CrashReportDialogok"));
        // permissions are not granted under Robolectric: listed among the errors
        assertTrue(all, all.contains("android.permission.INTERNETdenied"));
        assertTrue(all, all.contains("package: " + activity.getPackageName()));
    }

    @Test
    public void adTestPageOpensWithItsWebViewAndAdContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent pageIntent = chooseDebugEntry(activity, 1);
        assertEquals(DebugAdShowActivity.class.getName(), pageIntent.getComponent().getClassName());

        DebugAdShowActivity page = Robolectric.buildActivity(DebugAdShowActivity.class, pageIntent).setup().get();
        CommonPullToRefreshWebView web = page.findViewById(com.syvetor.main.R.id.webView);
        // the test page's address is a hidden string: the page loads "" and stops there
        assertEquals("", shadowOf(web.getRefreshableView()).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(com.syvetor.main.R.id.fl_ad_container).getVisibility());
    }
}
