package com.syvetor.business.net;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Network-change receiver (declared in the manifest): the connectivity broadcast reaches it, and it asks for the
 * connectivity service under a hidden name: getSystemService("") is null, so onReceive ends in a
 * NullPointerException before its EventBus post (README, hidden strings).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {

    @Test
    public void connectivityChangeReachesTheReceiverAndStopsAtItsHiddenServiceName() {
        Application app = RuntimeEnvironment.getApplication();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        assertTrue(shadowOf(app).hasReceiverForIntent(change));
        app.sendBroadcast(change);
        NullPointerException stop = assertThrows(NullPointerException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        assertEquals(NetWorkChangeBroadcastReceiver.class.getName(), stop.getStackTrace()[0].getClassName());
        assertEquals("onReceive", stop.getStackTrace()[0].getMethodName());
    }
}
