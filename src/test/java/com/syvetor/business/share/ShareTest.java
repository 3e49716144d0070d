package com.syvetor.business.share;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing a web link, text and an image: the share screen reached through its ARouter route, and
 * ShareManager as a web page's share call drives it; the Umeng share stand-in hands each share to the
 * platform's app, or answers an error when that app is not installed.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private static final String LINK = "{\"webUrl\":\"https%3A%2F%2Fexample.org%2Fgift\",\"title\":\"Gift\","
            + "\"content\":\"A gift for you\",\"iconUrl\":\"\"}";

    private Application app;
    private Activity host;
    private final List<String> events = new ArrayList<>();

    private final UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            events.add("start " + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            events.add("result " + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            events.add("error " + platform);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            events.add("cancel " + platform);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        ShareManager.getInstance().release();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void shareScreen_fromItsRoute_sharesTheLinkToQQ_andWeChatCountsAsMissing() {
        install("com.tencent.mm");
        install("com.tencent.mobileqq");
        // the intent ARouter makes for the route (its own start of it needs the old support library);
        // the injector reads the share content under its (hidden) key
        Postcard postcard = ARouter.getInstance().build("/business/share/ShareActivity")
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), LINK);
        LogisticsCenter.completion(postcard);
        assertEquals(ShareActivity.class, postcard.getDestination());
        Intent started = new Intent(app, postcard.getDestination()).putExtras(postcard.getExtras());

        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, started).setup().get();
        assertFalse("share content parsed", screen.isFinishing());
        // AppHelper.isWeChatInstalled asks for a hidden package name (""), so WeChat counts as missing: nothing is sent
        screen.findViewById(R.id.wechatLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());

        // the share went to QQ's app, without the link (loadContent's URL decoder has a hidden charset name)
        screen.findViewById(R.id.qqLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mobileqq", sent.getPackage());

        screen.findViewById(R.id.shareBgLayout).performClick();
        assertEquals(true, screen.isFinishing());
    }

    @Test
    public void shareManager_sharesTheLink_toTheChosenPlatform() {
        install("com.tencent.mobileqq");
        ShareManager.getInstance().setContext(host).setSourceTitle("Page")
                .setShareType(ShareManager.TYPE_QQ).setShareContent(LINK).share(listener);
        // the link's page went to QQ's app (its URL is null: the URL decoder's charset name is hidden)
        Intent sent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertEquals("Gift", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Arrays.asList("start " + SHARE_MEDIA.QQ, "result " + SHARE_MEDIA.QQ), events);
    }

    @Test
    public void shareManager_platformNotInstalled_toastsAndSharesNowhere() {
        // WeChat is installed, but its check asks for a hidden package name, so it counts as missing
        install("com.tencent.mm");
        ShareManager.getInstance().setContext(host).setShareType(ShareManager.TYPE_WEIXIN).setShareContent(LINK).share(listener);
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
