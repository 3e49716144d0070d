package com.telmeno.core.deviceActivate;

import android.os.Looper;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A rule the launch flow rests on, through the core call LaunchActivity makes (AdCoreConfig.activateDevice): the
 * core keeps what the activation answered (the account id its requests go under, that the device is activated),
 * and the user's attribution stays the first activation's time.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchRulesTest {

    private AppServer server;

    @Before
    public void setUp() throws IOException {
        server = AppServer.start(0);
        System.setProperty(AdCoreConfig.HOST_PROPERTY, server.baseUrl());
        // the start stops before the core's init: the core is started on this test's Application
        com.telmeno.core.adcore.core.AdCoreEntry.preInit(org.robolectric.RuntimeEnvironment.getApplication(), com.telmeno.core.adcore.core.AdCoreStartConfig.builder().build());
    }

    @After
    public void tearDown() {
        System.clearProperty(AdCoreConfig.HOST_PROPERTY);
        server.stop();
    }

    private static ActivateResponse activate(int permission) throws InterruptedException {
        AtomicReference<ActivateResponse> answer = new AtomicReference<>();
        AdCoreConfig.activateDevice(permission, answer::set);
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull("activation answered", answer.get());
        return answer.get();
    }

    @Test
    public void activation200_isKept_andTheAttributionStaysTheFirstOnes() throws Exception {
        IUserService user = ServiceLocator.getService(IUserService.class);
        assertEquals(0, user.getUserAttributionTime());
        ActivateResponse first = activate(1);
        assertEquals(200, first.statusCode);
        assertFalse(first.accountId.isEmpty());
        assertEquals(first.accountId, AdCoreConfig.getCustomId());
        assertTrue(ActivateRecord.getInstance().isActivated());
        long attributed = user.getUserAttributionTime();
        assertTrue(attributed > 0);

        Thread.sleep(5);
        assertEquals(200, activate(2).statusCode);
        assertEquals(attributed, user.getUserAttributionTime());
    }
}
