package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.support.api.AntiAddictionAPI;
import com.telmeno.core.support.api.LoginCallback2;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Anti-addiction: the API started as MainAppInitializer starts it, the login/real-name dialogs it opens,
 * the play-time countdown that ends in the time-limit dialog and the forced exit, and the time counters.
 */
@RunWith(RobolectricTestRunner.class)
public class AntiAddictionTest {

    private final List<String> events = new ArrayList<>();

    private final LoginCallback2 recorder = new LoginCallback2() {
        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onEnd() {
            events.add("end");
        }

        @Override
        public void onLoginFail(String msg) {
            events.add("loginFail");
        }

        @Override
        public void onLoginSuccess(GameAccountLoginResponse response) {
            events.add("loginSuccess");
        }

        @Override
        public void onLogout() {
            events.add("logout");
        }

        @Override
        public void onRegisterSuccess() {
            events.add("registered");
        }
    };

    /** The API, the manager and the store are process singletons: each test starts without them. */
    @Before
    public void forgetSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{AntiAddictionAPI.class, AntiAddictionManager.class, PrefStore.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Starts the API over an activity in front and asks for a login: the login dialog opens. */
    private Dialog startAndRequestLogin() {
        Application app = RuntimeEnvironment.getApplication();
        AntiAddictionAPI.getInstance().init(app);
        Robolectric.buildActivity(Activity.class).setup();
        assertFalse(AntiAddictionAPI.getInstance().requestLogin(recorder));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog login = ShadowDialog.getLatestDialog();
        assertNotNull("login dialog shown", login);
        assertTrue(login.isShowing());
        return login;
    }

    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String error(Dialog d) {
        return ((TextView) d.findViewById(R.id.anti_login_error)).getText().toString();
    }

    @Test
    public void loginAndRealNameRegisterDialogs_checkTheirInput() {
        Dialog d = startAndRequestLogin();
        assertEquals("the session is told the dialog opened", "start", events.get(0));
        Application app = RuntimeEnvironment.getApplication();

        // login form: agreement first, then both fields
        type(d, R.id.anti_login_account, "player");
        click(d, R.id.anti_login_submit);
        assertEquals(app.getString(R.string.anti_tip_agreement), error(d));
        ((CheckBox) d.findViewById(R.id.anti_login_agree)).setChecked(true);
        click(d, R.id.anti_login_submit);
        assertEquals(app.getString(R.string.anti_tip_empty_input), error(d));

        // real-name registration form
        click(d, R.id.anti_login_to_register);
        assertEquals(View.VISIBLE, d.findViewById(R.id.anti_register_panel).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.anti_login_panel).getVisibility());
        type(d, R.id.anti_register_name, "Li Lei");
        type(d, R.id.anti_register_mobile, "13800000000");
        type(d, R.id.anti_register_password, "secret1");
        type(d, R.id.anti_register_repassword, "secret2");
        type(d, R.id.anti_register_idcard, "11010519491231002X");
        click(d, R.id.anti_register_submit);
        assertEquals("passwords differ", app.getString(R.string.anti_tip_input_invalid), error(d));

        type(d, R.id.anti_register_repassword, "secret1");
        click(d, R.id.anti_register_submit);
        assertEquals("a good id goes on to the agreement", app.getString(R.string.anti_tip_agreement), error(d));

        // IdCardValidator's error texts are hidden strings ("" at run time, which the dialog reads as "valid"),
        // so a bad id goes on to the agreement check too (see the README).
        type(d, R.id.anti_register_idcard, "12345");
        click(d, R.id.anti_register_submit);
        assertEquals(app.getString(R.string.anti_tip_agreement), error(d));
    }

    @Test
    public void playTimeCountdown_savesTheTimeLeft_andEndsInTheLimitDialogAndForcedExit() {
        startAndRequestLogin();
        boolean[] exited = {false};
        AntiAddictionAPI.getInstance().setExitHandler(() -> exited[0] = true);
        AntiDialogCallback session = (AntiDialogCallback) AntiAddictionAPI.getInstance().getSession();
        AntiAddictionManager.getInstance().init(session);
        assertFalse("no limit for a user without an account", AntiAddictionManager.getInstance().isLimitedNow());

        // a minor with 25 s of play left (the policy AntiAddictionManager picks for a logged-in minor)
        PrefStore.getInstance().setCount(25);
        NightlyLimitCountdown countdown = new NightlyLimitCountdown();
        countdown.start();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals("the time left is saved every 10 s", 10, PrefStore.getInstance().getLaunchCount());
        Dialog loginDialog = ShadowDialog.getLatestDialog();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("the count is reset when the time is over", -1, PrefStore.getInstance().getLaunchCount());
        Dialog limit = ShadowDialog.getLatestDialog();
        assertNotSame(loginDialog, limit);
        assertTrue(limit.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.anti_limit_hour),
                ((TextView) limit.findViewById(R.id.anti_message_text)).getText().toString());
        assertFalse(exited[0]);

        limit.findViewById(R.id.anti_message_button).performClick();
        assertTrue("the limit dialog closes the game", exited[0]);
        assertFalse(limit.isShowing());
    }

    @Test
    public void timeCounters_startAgainOnANewDay_andTicksTellTheTimeLeft() {
        // a total kept for day 0 (no such day of the year): today's total starts again from the time added
        String hidden = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        new PreferenceStore(RuntimeEnvironment.getApplication(), hidden).putString(hidden, "0" + hidden + "7");
        assertEquals(10_000L, PrefStore.getInstance().accumulateDaily(10_000));

        // CountdownGuard's ticks pass the time left of its 5 s (they passed 0)
        List<Long> ticks = new ArrayList<>();
        CountdownGuard.start(ticks::add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertTrue("ticks: " + ticks, ticks.size() >= 2);
        assertTrue("ticks: " + ticks, ticks.get(0) > 4000 && ticks.get(0) <= 5000 && ticks.get(1) < ticks.get(0));
    }
}
