package com.syvetor.vipgift.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.SensorsAnalyticsHelper;
import com.syvetor.vipgift.LaunchActivity;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountServiceImpl;
import unnamed.MainServiceImpl;
import unnamed.ServiceRouter;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start: Android builds the manifest's VipgiftApplication, which hands the build config to
 * ServiceRouter and runs MainAppInitializer.init(); after the privacy agreement LaunchActivity calls
 * startDataCollection() on it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartRunsTheInitializerUpToItsStop() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof VipgiftApplication);
        assertSame(app, VipgiftApplication.vipgiftApplication);
        assertNotNull(VipgiftApplication.vipgiftApplication.getApplicationProxy());
        assertSame(app, AppHelper.getApplication());
        // the start runs up to the display metrics, where it asks for a system service by a hidden name
        StackTraceElement stop = StartedVipgiftApplication.startStop.getStackTrace()[0];
        assertEquals("com.syvetor.base.utils.DisplayUtils", stop.getClassName());
        assertEquals("updateRealSize", stop.getMethodName());
    }

    // Collection off until the agreement and on after it: LaunchFlowTest, through the launch.
    @Test
    public void startDataCollection_remembersTheAgreement_andRunsOnce() {
        Application app = RuntimeEnvironment.getApplication();
        MainAppInitializer initializer = VipgiftApplication.vipgiftApplication.getApplicationProxy();
        SensorsAnalyticsHelper.initSensors(app); // the start's Sensors set-up, behind its stop
        assertFalse(AppConfigManager.getInstance().isAdClosed());

        initializer.startDataCollection();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppConfigManager.getInstance().isAdClosed());
        assertTrue(UMConfigure.isInit());

        // a second call (each launch's activation makes one) does nothing: no second start-up event
        int tracked = SensorsDataAPI.sharedInstance().getTrackedEvents().size();
        initializer.startDataCollection();
        assertEquals(tracked, SensorsDataAPI.sharedInstance().getTrackedEvents().size());
    }

    @Test
    public void servicesResolveThroughTheAppsOwnArouterRoutes() {
        ServiceRouter router = ServiceRouter.getInstance();
        IAccountService account = router.getAccountService();
        assertTrue(account instanceof AccountServiceImpl);
        assertSame(account, router.getAccountService());
        assertTrue(router.getMainService() instanceof MainServiceImpl);
        assertSame(account, ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation());
        // no module registers push or game services: push falls back to its do-nothing service
        IPushService push = router.getPushService();
        assertNotNull(push);
        assertEquals("", push.getPushId());
        assertNotNull(router.getCocosService());
        // activity routes of the app resolve too
        Postcard launch = ARouter.getInstance().build("/app/LaunchActivity");
        LogisticsCenter.completion(launch);
        assertEquals(LaunchActivity.class, launch.getDestination());
    }
}
