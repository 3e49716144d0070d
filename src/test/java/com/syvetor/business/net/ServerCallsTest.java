package com.syvetor.business.net;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.AppServer;
import unnamed.DebugFlags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The app's own server calls against the server replacement (stubs/server) on a free port. */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {

    private AppServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    // ServerJsonRequest (plain JSON) through the app's queue: the body reaches the server; the answer stops
    // before the status check: FileUtils3.readBytesAsString reads the body with a hidden charset name ("" at run
    // time) and gives "", so it ends in a ParseError (see notes).
    @Test
    public void serverJsonRequestSendsItsBodyAndItsAnswerStopsAtTheHiddenCharset() throws Exception {
        AtomicReference<AppServer.Call> received = new AtomicReference<>();
        server.route("/stat", call -> {
            received.set(call);
            return AppServer.defaultRoute.handle(call);
        });
        AtomicReference<Object> answer = new AtomicReference<>();
        VolleyQueues.getDefaultQueue(app).add(ServerJsonRequest.newJsonRequest(server.baseUrl() + "stat",
                new JSONObject().put("state", 2), answer::set, answer::set));
        await(() -> answer.get() != null);

        assertEquals("POST", received.get().method);
        assertEquals("{\"state\":2}", received.get().text);
        assertTrue(answer.get() instanceof ParseError);
    }

    // Network-change receiver (declared in the manifest): the connectivity broadcast reaches it, and it asks for
    // the connectivity service under a hidden name: getSystemService("") is null, so onReceive ends in a
    // NullPointerException before its EventBus post (see notes).
    @Test
    public void connectivityChangeReachesTheReceiverAndStopsAtItsHiddenServiceName() {
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        assertTrue(shadowOf(app).hasReceiverForIntent(change));
        app.sendBroadcast(change);
        NullPointerException stop = assertThrows(NullPointerException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        assertEquals(NetWorkChangeBroadcastReceiver.class.getName(), stop.getStackTrace()[0].getClassName());
        assertEquals("onReceive", stop.getStackTrace()[0].getMethodName());
    }

    // Debug interceptors: in debug mode the app's queue also runs Chuck's interceptor (ChuckManager), which keeps
    // each call it sees in Chuck's store; Stetho's passes the call on unchanged.
    @Test
    public void debugQueueKeepsItsCallsInChuck() throws Exception {
        // Android creates the manifest's providers as the process starts; Robolectric creates one on first use
        Uri store = Uri.parse("content://" + app.getPackageName() + ".chuck.provider/transaction");
        app.getContentResolver().getType(store);
        DebugFlags.setDebug(true);
        try {
            RequestQueue queue = VolleyQueues.newQueue(app, 1);
            AtomicReference<Object> answer = new AtomicReference<>();
            queue.add(new StringRequest(server.baseUrl() + "chuck", answer::set, answer::set));
            await(() -> answer.get() != null);
            assertEquals("{\"\":{\"\":1}}", answer.get());
            try (Cursor kept = app.getContentResolver().query(store, null, null, null, null)) {
                assertTrue(kept.moveToFirst());
                assertEquals(server.baseUrl() + "chuck", kept.getString(kept.getColumnIndex("url")));
            }
        } finally {
            DebugFlags.setDebug(false);
        }
    }
}
