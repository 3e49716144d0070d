package com.syvetor.business.scenead;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.StringDecoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scene-ad launch route: its screen opens the payload's deep link (AdRouteUtils), then closes. The
 * payload's keys are hidden strings (empty at run time), so every payload field sits under the empty key.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneAdTest {

    private static final String HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the start stops before the core's init: the core, which opens the deep links, is started on this Application
        com.telmeno.core.adcore.core.AdCoreEntry.preInit(app, com.telmeno.core.adcore.core.AdCoreStartConfig.builder().build());
    }

    @Test
    public void launchRoute_opensThePayloadsDeepLink_andCloses() {
        String param = "{\"" + HIDDEN + "\":\"vipgift://gift/open\"}";
        Postcard postcard = ARouter.getInstance().build("/business/scenead/SceneADLaunch").withString(HIDDEN, param);
        LogisticsCenter.completion(postcard);
        assertEquals(SenceAdLaunchActivity.class, postcard.getDestination());

        SenceAdLaunchActivity screen = Robolectric.buildActivity(SenceAdLaunchActivity.class,
                new Intent(app, postcard.getDestination()).putExtras(postcard.getExtras())).setup().get();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("deep link opened", opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("vipgift://gift/open"), opened.getData());
        assertTrue(screen.isFinishing());
    }
}
