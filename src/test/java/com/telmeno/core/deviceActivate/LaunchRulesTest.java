package com.telmeno.core.deviceActivate;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.privacyAgreement.PrivacyAgreementDialog;
import com.telmeno.core.privacyAgreement.PrivacyAgreementListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules the launch flow rests on, through the core calls LaunchActivity makes
 * (AdCoreConfig.showPrivacyAgreement / activateDevice): the agreement is asked once and remembered;
 * the activation answer of the server replacement is kept (natural flag, account, attribution count);
 * an unreachable server is a failure.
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
    public void privacyAgreement_askedOnce_thenRemembered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        PrivacyAgreementListener listener = new PrivacyAgreementListener() {
            @Override
            public void onChoice(int click) {
                events.add("choice" + click);
            }

            @Override
            public void onAccepted() {
                events.add("accepted");
            }
        };
        AdCoreConfig.showPrivacyAgreement(activity, listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyAgreementDialog);
        dialog.findViewById(com.telmeno.core.R.id.core_privacy_agree).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("choice0", "choice1", "accepted"), events);

        events.clear();
        ShadowDialog.reset();
        AdCoreConfig.showPrivacyAgreement(Robolectric.buildActivity(Activity.class).setup().get(), listener);
        assertEquals("no dialog once accepted", null, ShadowDialog.getLatestDialog());
        assertEquals(List.of("accepted"), events);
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

    @Test
    public void activation_unreachableServer_isAFailure_andKeepsNothing() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty(AdCoreConfig.HOST_PROPERTY, "http://127.0.0.1:" + s.getLocalPort());
        }
        ActivateResponse answer = activate(1);
        assertTrue(answer.statusCode != 200);
        assertFalse(x.h().l());
    }
}
