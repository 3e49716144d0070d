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
import org.robolectric.shadows.ShadowToast;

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

    // ApiRequest's status check over OkHttp: the server computes the status from the request (1 for a
    // request with params, 0 for an empty one) and the check hands it over in CommonServerError.
    // (Both end in the error listener: the status and error code are read under the same hidden key,
    // "" at run time, so status 1 never comes with code 0; see notes.)
    @Test
    public void apiRequestStatusIsComputedByTheServer() throws Exception {
        AtomicReference<Object> withParams = new AtomicReference<>();
        ApiRequest.postJsonRequest(false, server.baseUrl() + "gift", new JSONObject().put("giftId", 3), withParams::set, withParams::set);
        AtomicReference<Object> empty = new AtomicReference<>();
        ApiRequest.postJsonRequest(false, server.baseUrl() + "gift", new JSONObject(), empty::set, empty::set);
        await(() -> withParams.get() != null && empty.get() != null);

        assertEquals(1, ((CommonServerError) withParams.get()).getStatus());
        assertEquals(0, ((CommonServerError) empty.get()).getStatus());
    }

    // ServerJsonRequest (plain JSON) and ServerJsonRequest2 (GZEncodeUtils-packed body) through the app's
    // queue. Both answers stop before the status check: FileUtils3.readBytesAsString reads the body with a
    // hidden charset name ("" at run time) and gives "", so both end in a ParseError, which ErrorToaster
    // shows as the parse-error tip (see notes).
    @Test
    public void serverJsonRequestsReachTheServerAndErrorToaster() throws Exception {
        AtomicReference<AppServer.Call> packedCall = new AtomicReference<>();
        server.route("/gift", call -> {
            packedCall.set(call);
            return AppServer.defaultRoute.handle(call);
        });
        RequestQueue queue = VolleyQueues.getDefaultQueue(app);
        AtomicReference<Object> plain = new AtomicReference<>();
        queue.add(ServerJsonRequest.newJsonRequest(server.baseUrl() + "stat", new JSONObject().put("state", 2), plain::set, plain::set));
        AtomicReference<Object> packed = new AtomicReference<>();
        queue.add(new ServerJsonRequest2(server.baseUrl() + "gift", new JSONObject().put("giftId", 3), packed::set, packed::set));
        await(() -> plain.get() != null && packed.get() != null);

        assertTrue(server.requests().contains("POST /stat"));
        assertTrue(packedCall.get().packed);                        // sent as GZEncodeUtils.aEn3(json)
        assertEquals("{\"giftId\":3}", packedCall.get().text);
        assertTrue(plain.get() instanceof ParseError);
        assertTrue(packed.get() instanceof CommonServerError);       // ServerJsonRequest2.deliverError wraps every error

        assertTrue(ErrorToaster.showError(app, (ParseError) plain.get()));
        assertEquals(app.getString(com.syvetor.business.R.string.network_error_parse_error_tips), ShadowToast.getTextOfLatestToast());
    }

    // Network-change receiver (declared in the manifest): the connectivity broadcast reaches it, and it asks for
    // the connectivity service under a hidden name: getSystemService("") is null, so onReceive ends in a
    // NullPointerException before its EventBus post (see notes).
    @Test
    public void connectivityChangeReachesTheReceiverAndStopsAtItsHiddenServiceName() {
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        assertTrue(shadowOf(app).hasReceiverForIntent(change));
        app.sendBroadcast(change);
        assertThrows(NullPointerException.class, () -> shadowOf(Looper.getMainLooper()).idle());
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

    // Volley over OkHttp: VolleyQueues' queue runs requests through OkHttpStack (Apache response
    // adapter) and hands the server's answer to the listener.
    @Test
    public void volleyQueueRunsOverOkHttpStack() throws Exception {
        RequestQueue queue = VolleyQueues.getDefaultQueue(app);
        AtomicReference<Object> answer = new AtomicReference<>();
        queue.add(new StringRequest(server.baseUrl() + "ping", answer::set, answer::set));
        await(() -> answer.get() != null);
        assertEquals("{\"\":{\"\":1}}", answer.get());
        assertTrue(server.requests().contains("GET /ping"));
    }
}
