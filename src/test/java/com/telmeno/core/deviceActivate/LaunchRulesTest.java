package com.telmeno.core.deviceActivate;

import android.os.Looper;

import com.telmeno.core.adcore.core.AdCoreConfig;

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
 * activation answer of the server replacement is kept (natural flag, account, attribution count), and the next
 * activation carries the account on.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchRulesTest {

    private AppServer server;

    @Before
    public void setUp() throws IOException {
        server = AppServer.start(0);
        System.setProperty(AdCoreConfig.HOST_PROPERTY, server.baseUrl());
        // the start stops before the core's init: the core is started on this test's Application
        com.telmeno.core.adcore.core.x.r0(org.robolectric.RuntimeEnvironment.getApplication(), com.telmeno.core.adcore.core.w.O().q());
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
    public void activation200_isKept_andCountsAttributions() throws Exception {
        ActivateResponse first = activate(1);
        assertEquals(200, first.statusCode);
        assertFalse(first.accountId.isEmpty());
        assertEquals(0, first.attributionCount);
        assertEquals(first.isNatural(), DeviceActivateManager.getInstance().isNaturalChannel());
        assertTrue(x.h().l());

        ActivateResponse second = activate(2);
        assertEquals(first.accountId, second.accountId);
        assertEquals(1, second.attributionCount);
        assertEquals(2, server.requests().stream().filter(r -> r.equals("POST /api/device/activate")).count());
    }
}
