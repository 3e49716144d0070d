package unnamed;

import android.app.Application;
import android.os.Looper;

import com.google.protobuf.ByteString;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.AppServer;

import static org.junit.Assert.assertEquals;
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
}
