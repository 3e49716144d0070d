package com.syvetor.business.scenead;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.GeneralDialogHandler;
import unnamed.ShortcutJumpHandler;
import unnamed.WebSchemeHandler;
import unnamed.WithdrawLinkHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scene-ad launch route and launch handlers: a payload's deep link is opened (AdRouteUtils), then
 * the ad-click chain is asked. The payload's keys and the chain's types are hidden strings (empty at
 * run time), so every payload field sits under the empty key and no chain handler takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneAdTest {

    private static final String HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the start stops before the core's init: the core, which opens the deep links, is started on this Application
        com.telmeno.core.adcore.core.x.r0(app, com.telmeno.core.adcore.core.w.O().q());
    }

    private void assertDeepLinkOpened(String link) {
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("deep link opened", opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(link), opened.getData());
    }

    @Test
    public void launchRoute_opensThePayloadsDeepLink_andCloses() {
        String param = "{\"" + HIDDEN + "\":\"vipgift://gift/open\"}";
        Postcard postcard = ARouter.getInstance().build("/business/scenead/SceneADLaunch").withString(HIDDEN, param);
        LogisticsCenter.completion(postcard);
        assertEquals(SenceAdLaunchActivity.class, postcard.getDestination());

        SenceAdLaunchActivity screen = Robolectric.buildActivity(SenceAdLaunchActivity.class,
                new Intent(app, postcard.getDestination()).putExtras(postcard.getExtras())).setup().get();
        assertDeepLinkOpened("vipgift://gift/open");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void contextLauncher_passesItsParamsOn() {
        LaunchParamsBean bean = new LaunchParamsBean();
        bean.type = HIDDEN;
        bean.params = JSON.parseObject("{\"" + HIDDEN + "\":\"vipgift://gift/context\"}");
        LaunchHandler launcher = new SceneAdRouter().createLauncher(bean);
        assertTrue(launcher instanceof ContextLaunchHandler);
        launcher.handle(app, bean);
        assertDeepLinkOpened("vipgift://gift/context");
    }

    @Test
    public void launcher_needsAType() {
        assertNull(new SceneAdRouter().createLauncher(new LaunchParamsBean()));
        assertNull(new SceneAdRouter().createLauncher(null));
    }

    @Test
    public void adClickChain_eachHandlerDeclinesAPayloadWithoutItsType() {
        String payload = "{\"" + HIDDEN + "\":{\"" + HIDDEN + "\":\"https://example.org/page\"}}";
        assertFalse(new WebSchemeHandler().handleLocally(app, payload));
        assertFalse(new WithdrawLinkHandler().handleLocally(app, payload));
        assertFalse(new GeneralDialogHandler().handleLocally(app, payload));
        assertFalse(new ShortcutJumpHandler().handleLocally(app, payload));
        assertFalse(new WebSchemeHandler().handle(app, "not json"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
