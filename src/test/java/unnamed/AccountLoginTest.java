package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.telmeno.core.deviceActivate.controller.BlackPkgNetController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account service (AccountServiceImpl, the app's ARouter provider): login (it stops at a hidden
 * string) and WeChat / Alipay sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    private AppServer server;
    private AccountServiceImpl service;

    @Before
    public void setUp() throws IOException {
        server = AppServer.start(18080); // the port of the app's server setting (start_server_port)
        Application app = RuntimeEnvironment.getApplication();
        service = new AccountServiceImpl();
        service.init(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 200 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return ref.get();
    }

    /**
     * Login stops at a hidden string: RequestBuilder2's device params ask getSystemService("") for the
     * window manager (DeviceInfoUtils.getScreenResolution); it is null, the envelope throws and
     * LoginManager answers onFailed with its (hidden, "") message before anything is sent.
     */
    @Test
    public void login_failsBeforeSending_whereTheWindowServiceNameIsHidden() throws Exception {
        AtomicReference<UserInfo> user = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        service.login(new LoginCallback2() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                user.set(userInfo);
            }

            @Override
            public void onFailed(String msg) {
                failure.set(msg);
            }
        });
        assertEquals("", await(failure));
        assertNull(user.get());
        assertSentNothing();
    }

    /** Nothing reached the server but the core's device-token report, which the core of an earlier test may send. */
    private void assertSentNothing() {
        assertTrue("sent nothing: " + server.requests(), server.requests().stream()
                .allMatch(r -> r.endsWith(BlackPkgNetController.BLACK_PKG_PATH)));
    }

    /**
     * WeChat and Alipay sign-in first look for their app under a hidden package name (""): it is not found, so
     * both answer onError("") before they ask the sign-in SDK or the server.
     */
    @Test
    public void weixinAndAlipaySignIn_stopAtTheirAppsHiddenPackageNames() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> wxError = new AtomicReference<>();
        service.weixinLogin(activity, new BidCallback() {
            @Override
            public void onSuccess(WeixinLoginBean bean) {
                wxError.set("unexpected success");
            }

            @Override
            public void onCancel() {
                wxError.set("cancel");
            }

            @Override
            public void onError(String errorCode) {
                wxError.set("error:" + errorCode);
            }
        });
        assertEquals("error:", await(wxError));

        AtomicReference<String> aliError = new AtomicReference<>();
        service.alipayLogin(activity, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean alipayAuthBean) {
                aliError.set("unexpected success");
            }

            @Override
            public void onCancel() {
                aliError.set("cancel");
            }

            @Override
            public void onError(String errorMessage) {
                aliError.set("error:" + errorMessage);
            }
        });
        assertEquals("error:", await(aliError));
        assertSentNothing();
    }
}
