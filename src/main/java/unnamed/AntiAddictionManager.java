/*
 * Chooses and drives one anti-addiction policy for the app, based on flags and the user status
 * reported by AntiAddictionAPI and on a readiness flag in PrefStore. init must run first: it
 * stores the dialog callback, stops any previous policy, picks a NightlyLimitCountdown, an
 * AntiAddictionChecker or a LifecycleTimerTask, and starts it. pause and resume then forward to
 * whichever policy is current. isLimitedNow answers on demand from the same restriction test
 * combined with the current hour.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.api.AntiAddictionAPI;

import java.util.Calendar;

public class AntiAddictionManager {
    /**
     * Shared by all callers, since it is static rather than held on the singleton.
     */
    static boolean forced;
    /**
     * Created on the first getInstance call and kept in a static field from then on.
     */
    private static AntiAddictionManager instance;
    /**
     * The policy started by the most recent init; it is null until init runs, which is why pause
     * and resume check it.
     */
    private AddictionController policy;
    private AntiDialogCallback callback;

    private AntiAddictionManager() {
    }

    public static AntiAddictionManager getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            instance = new AntiAddictionManager();
        }
        AntiAddictionManager antiAddictionManager = instance;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666594L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return antiAddictionManager;
    }

    /**
     * Restriction applies only when tips are enabled, the user status is 2 and canPlayNow is true;
     * && short-circuits, so the status and PrefStore are not consulted when tips are off.
     */
    private boolean shouldRestrict() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = AntiAddictionAPI.getInstance().isTipsEnabled() && AntiAddictionAPI.getInstance()
                .getUserStatus() == 2 && canPlayNow();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666594L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private boolean canPlayNow() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isReady = PrefStore.getInstance().isReady();
        LogUtil2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + isReady);
        // The answer is the inverse of PrefStore readiness, so it is true only while PrefStore
        // reports not ready.
        boolean result = !isReady;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666594L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void setForced(boolean value) {
        long currentTimeMillis = System.currentTimeMillis();
        forced = value;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666594L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    AntiDialogCallback getCallback() {
        long currentTimeMillis = System.currentTimeMillis();
        AntiDialogCallback antiDialogCallback = this.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666594L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return antiDialogCallback;
    }

    public boolean isLimitedNow() {
        long currentTimeMillis = System.currentTimeMillis();
        // Calendar field 11 is HOUR_OF_DAY, 0 to 23. For example, with restriction active at hour
        // 22, the result is true unless NightlyLimitCountdown.isTargetHour(22) returns true.
        boolean result = shouldRestrict() && !NightlyLimitCountdown
                .isTargetHour(Calendar.getInstance().get(11));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666594L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void pause() {
        long currentTimeMillis = System.currentTimeMillis();
        // Reading the field into a local once means the null check and the call use the same
        // reference; before init this is null and nothing happens.
        AddictionController addictionController = this.policy;
        if (addictionController != null) {
            addictionController.onPause();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666594L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void resume() {
        long currentTimeMillis = System.currentTimeMillis();
        AddictionController addictionController = this.policy;
        if (addictionController != null) {
            addictionController.onResume();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666594L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void init(AntiDialogCallback antiDialogCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.callback = antiDialogCallback;
        // The old policy is stopped before a new one replaces it, so repeated init calls do not
        // leave the previous policy running.
        AddictionController addictionController = this.policy;
        if (addictionController != null) {
            addictionController.stop();
        }
        LogUtil2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
                        + AntiAddictionAPI.getInstance().isTipsEnabled());
        LogUtil2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
                        + AntiAddictionAPI.getInstance().isVerifyEnabled());
        // The status is read here for the second branch; shouldRestrict reads it again on its own.
        int userStatus = AntiAddictionAPI.getInstance().getUserStatus();
        // The branches are tried in order, so the restriction case wins even when verification is
        // also enabled. Status 1 with verification enabled gives the checker, and every other
        // combination falls to LifecycleTimerTask.
        if (shouldRestrict()) {
            this.policy = new NightlyLimitCountdown();
            LogUtil2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (AntiAddictionAPI.getInstance().isVerifyEnabled() && userStatus == 1) {
            this.policy = new AntiAddictionChecker();
            LogUtil2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            this.policy = new LifecycleTimerTask();
            LogUtil2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // policy is non-null here because each branch assigns it.
        this.policy.start();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818666594L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
