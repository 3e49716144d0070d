package unnamed;

import android.app.Application;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.google.protobuf.ByteString;
import com.syvetor.business.net.CommonServerError;
import com.syvetor.business.net.ErrorToaster;
import com.telmeno.core.base.net.BiddingCallback;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The network paths of the core SDK against the server replacement (stubs/server) on a free port. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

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

    /** Runs the main looper (where Volley delivers) until done holds, for at most 10 s. */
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

    // Protobuf request: the server wraps the echoed bytes in the NetProtobuf envelope (code 0) and
    // ProtobufRequest unwraps them into the response prototype.
    @Test
    public void protobufRequestUnwrapsTheServersEnvelope() throws Exception {
        NetProtobuf.Response sent = NetProtobuf.Response.newBuilder().setCode(5).setMsg("bid").setData(ByteString.copyFromUtf8("x")).build();
        AtomicReference<Object> answer = new AtomicReference<>();
        ProtobufRequest.newBuilder(app, NetProtobuf.Response.getDefaultInstance())
                .setRequestMessage(sent)
                .url(server.baseUrl() + "bid")
                .success(answer::set)
                .fail(answer::set)
                .build().request();
        await(() -> answer.get() != null);
        assertEquals(sent, answer.get());
    }

    // A non-zero code in the envelope becomes a StarbabaServerError with the server's code and message.
    @Test
    public void protobufRequestFailsOnTheEnvelopesCode() throws Exception {
        server.route("/bid", call -> AppServer.Result.fail(7, "no bid"));
        AtomicReference<Object> answer = new AtomicReference<>();
        ProtobufRequest.newBuilder(app, NetProtobuf.Response.getDefaultInstance())
                .setRequestMessage(NetProtobuf.Response.newBuilder().setCode(1).build())
                .url(server.baseUrl() + "bid")
                .success(answer::set)
                .fail(answer::set)
                .build().request();
        await(() -> answer.get() != null);
        StarbabaServerError error = (StarbabaServerError) answer.get();
        assertEquals(7, error.getErrorCode());
        assertEquals("no bid", error.getMessage());
    }

    /** The entity BaseJsonRequest parses: the length of the text its decryptor was given. */
    public static class Decoded {
        public int length;
    }

    /** A request whose decryptor turns the server's answer into {"length": n}. */
    static class LengthRequest extends BaseJsonRequest<Decoded> {
        @Override
        protected Decryptor getEncryptor() {
            return input -> new StringBuilder(input).reverse().toString();
        }

        @Override
        protected Decryptor getDecryptor() {
            return input -> "{\"length\":" + input.length() + "}";
        }
    }

    // Encrypted JSON call: the entity is parsed from the decrypted answer, not from the raw one.
    @Test
    public void baseJsonRequestParsesTheDecryptedAnswer() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        new LengthRequest().request(app, server.baseUrl() + "register", "{\"user\":\"a\"}", new BiddingCallback<Decoded>() {
            @Override
            public void onSuccess(Decoded decoded) {
                result.set(decoded);
            }

            @Override
            public void onFail(String message) {
                result.set(message);
            }
        });
        await(() -> result.get() != null);
        Decoded decoded = (Decoded) result.get();
        // the server's JSON answer for a non-empty request is {"":{"":1}} (see AppServer), 11 chars
        assertEquals("{\"\":{\"\":1}}".length(), decoded.length);
    }

    // Per-url timing: a call through the timing listener registers the url and stamps its phases.
    @Test
    public void okHttpTimingListenerRegistersAndStampsTheUrl() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().eventListenerFactory(OkHttpTimingListener.get()).build();
        String url = server.baseUrl() + "timed";
        assertNull(TimerRegistry.get(url));
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            response.body().string();
        }
        TimingTracker tracker = TimerRegistry.get(url);
        assertNotNull(tracker);
        assertTrue(tracker.getStartTime() > 0);      // callStart
        assertTrue(tracker.getRunDuration() >= 0);   // callEnd after callStart
    }

    // A failed server status check reaches the user with the server's own message: CommonServerError
    // is a StarbabaServerError, which ErrorToaster looks for.
    @Test
    public void errorToasterShowsTheServersMessage() {
        CommonServerError error = new CommonServerError("status 0");
        error.setMessage("gift already claimed");
        assertTrue(ErrorToaster.showError(app, error));
        assertEquals("gift already claimed", ShadowToast.getTextOfLatestToast());

        ErrorToaster.showError(app, new VolleyError("socket closed"));
        assertEquals(app.getString(com.syvetor.business.R.string.net_work_error), ShadowToast.getTextOfLatestToast());
    }
}
