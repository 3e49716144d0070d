/*
 * Drives the account and play-limit dialogs and forwards their events to a single
 * AccountSessionListener held in callback. The constructor checks AntiAddictionAPI once to pick
 * the login dialog: an AccountDialog when the limit is active, otherwise a LoginDialog. It also
 * creates the reminder, warning and notice dialogs up front, while the verified dialog and the
 * three time-limit dialogs are created on first use and then reused. Manual logins go through
 * loginRequester.login, stored-credential logins through autoLogin, and registrations through
 * verifyRequester. Their responses arrive asynchronously in BiddingCallback instances. A
 * successful login saves its data in PrefStore and can hand this controller to
 * AntiAddictionManager.init.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BiddingCallback;
import com.telmeno.core.support.api.AntiAddictionAPI;
import com.telmeno.core.support.api.ExitHandler;
import com.telmeno.core.support.api.AccountSessionListener;
import com.telmeno.core.support.api.StateListener;
import com.telmeno.core.support.login.dialogs.AccountDialog;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;
import com.telmeno.core.support.login.dialogs.ConfirmDialog;
import com.telmeno.core.support.login.dialogs.LoginDialog;
import com.telmeno.core.support.login.dialogs.LoginView;
import com.telmeno.core.support.login.dialogs.NoticeDialog;
import com.telmeno.core.support.login.dialogs.RegisterView;
import com.telmeno.core.support.login.dialogs.ReminderDialog;
import com.telmeno.core.support.login.dialogs.WarningDialog;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;
import com.telmeno.core.support.verified.dialogs.TimeLimitInfoDialog;
import com.telmeno.core.support.verified.dialogs.VerifiedDialog;

import java.text.ParseException;

public class AntiAddictionDialogController implements LoginDialog.Callback, ReminderDialog.Callback, WarningDialog.Callback, NoticeDialog.Callback, AntiDialogCallback, com.telmeno.core.support.api.AddictionSession {

    /**
     * Used only by requestVerify, which calls registerGameAccount on it.
     */
    private GameAccountRegisterCall verifyRequester;
    /**
     * login serves form submissions in showLoginDialog(LoginView, ...), and autoLogin serves
     * stored credentials in requestGameLogin.
     */
    private GameLoginRequester loginRequester;
    /**
     * Null until onDismissDialog first runs; after that the same VerifiedDialog is shown again on
     * each call.
     */
    private BaseAntiDialog verifiedDialog;
    private BaseAntiDialog warningDialog;
    private BaseAntiDialog reminderDialog;
    /**
     * There is only ever one listener: addCallback, onLoginResult and removeCallback all overwrite
     * it. Every notification checks it for null first, so events raised before any of these calls
     * are dropped.
     */
    private AccountSessionListener callback;
    /**
     * Holds either accountDialog or a LoginDialog, fixed in the constructor; showLoginDialog()
     * always shows this one.
     */
    private BaseAntiDialog loginDialog;
    private BaseAntiDialog noticeDialog;
    /**
     * Non-null only when the limit was active at construction. proceedAfterVerify passes it as the
     * LoginView when the limit is active.
     */
    private AccountDialog accountDialog;
    /**
     * limitTipDialog, limitWarnDialog and limitInfoDialog are built lazily by onCancel,
     * onShowDialog and getDialog with TimeLimitInfoDialog types 0, 1 and 2 respectively.
     */
    private BaseAntiDialog limitTipDialog;
    private BaseAntiDialog limitWarnDialog;
    private BaseAntiDialog limitInfoDialog;

    public AntiAddictionDialogController() {
        // The limit state is read once, here. It decides which dialog showLoginDialog() will show
        // for the whole lifetime of this controller.
        if (AntiAddictionAPI.getInstance().isLimitActive()) {
            // Each AccountDialog event is forwarded to this controller's own method: onStart to
            // notifyStart, onReminderClick to showReminder, onEnd to notifyEnd, onLoginClick to
            // onLoginRequired, and onRegister to requestVerify.
            accountDialog = AccountDialog.newInstance(new AccountDialog.Callback() {
                @Override
                public void onStart() {
                    long start = System.currentTimeMillis();
                    notifyStart();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1700818666578l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onReminderClick() {
                    long start = System.currentTimeMillis();
                    showReminder();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1700818666578l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onEnd() {
                    long start = System.currentTimeMillis();
                    notifyEnd();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1700818666578l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onLoginClick() {
                    long start = System.currentTimeMillis();
                    onLoginRequired();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1700818666578l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRegister(RegisterView dialog, String userName, String pwd) {
                    long start = System.currentTimeMillis();
                    // the device id serves as both mobile and password of the account
                    requestVerify(dialog, userName, pwd, DeviceInfo.getDeviceId(Utils.getApp()), DeviceInfo.getDeviceId(Utils.getApp()));
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1700818666578l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Aliasing accountDialog as loginDialog means every showLoginDialog() call in this
            // class opens the AccountDialog.
            loginDialog = accountDialog;
        } else {
            // This controller is the LoginDialog's callback, so form submissions come back through
            // onSubmit.
            loginDialog = LoginDialog.newInstance(this);
        }
        // These three dialogs are created eagerly, so showReminderDialog, showWarningDialog and
        // onConfirm can call show() without a null check.
        reminderDialog = ReminderDialog.newInstance(this);
        warningDialog = WarningDialog.newInstance(this);
        noticeDialog = NoticeDialog.newInstance(this);
        loginRequester = new GameLoginRequester();
        verifyRequester = new GameAccountRegisterCall();
    }

    @Override
    public void notifyStart() {
        long start = System.currentTimeMillis();
        // Reached from AccountDialog's onStart, among other callers. Nothing happens if no
        // listener has been set yet.
        if (callback != null) {
            callback.onStart();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setOnSupportListener(StateListener l) {
        long start = System.currentTimeMillis();
        // The listener is not stored. It is captured by a ConfirmDialog that is newly built on
        // every call.
        showConfirmDialog(l);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showReminder() {
        long start = System.currentTimeMillis();
        showReminderDialog();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True when any of the anti-addiction dialogs is showing.
     */
    @Override
    public boolean isLoggedIn() {
        long start = System.currentTimeMillis();
        // The array is rebuilt on each call and may hold nulls for lazily created dialogs that
        // don't exist yet; isDialogShowing treats a null entry as not showing.
        BaseAntiDialog[] dialogs = new BaseAntiDialog[]{loginDialog, warningDialog, reminderDialog, noticeDialog, verifiedDialog, limitTipDialog, limitWarnDialog, limitInfoDialog};
        boolean ret = false;
        for (BaseAntiDialog dialog : dialogs) {
            // The non-short-circuit | makes isDialogShowing run for every entry even after a
            // match. Once ret becomes true it cannot go back to false. Example: if only the
            // reminder dialog is showing, ret turns true at the third entry and stays true through
            // the remaining five.
            if (ret | isDialogShowing(dialog)) {
                ret = true;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public void notifyEnd() {
        long start = System.currentTimeMillis();
        if (callback != null) {
            callback.onEnd();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoginRequired() {
        long start = System.currentTimeMillis();
        showLoginDialog();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showWarning() {
        long start = System.currentTimeMillis();
        showWarningDialog();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public BaseAntiDialog getDialog() {
        long start = System.currentTimeMillis();
        // Built once with type 2. The same instance is shown and returned on every call.
        if (limitInfoDialog == null) {
            limitInfoDialog = TimeLimitInfoDialog.newInstance(2);
        }
        limitInfoDialog.show();
        BaseAntiDialog dialog = limitInfoDialog;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dialog;
    }

    @Override
    public void onLoginPrompt() {
        long start = System.currentTimeMillis();
        showLoginDialog();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dispatchStatus() {
        long start = System.currentTimeMillis();
        // The exit handler is looked up at call time, so a handler registered later is still used.
        // With none registered the call does nothing.
        ExitHandler exitHandler = AntiAddictionAPI.getInstance().getExitHandler();
        if (exitHandler != null) {
            exitHandler.handle();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onCancel() {
        long start = System.currentTimeMillis();
        // Built once with type 0, then shown again on each cancel.
        if (limitTipDialog == null) {
            limitTipDialog = TimeLimitInfoDialog.newInstance(0);
        }
        limitTipDialog.show();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showLoginDialog(final LoginView dialog, final String userName, final String paw) {
        long start = System.currentTimeMillis();
        // The request is asynchronous, so this method returns before any response. The outcome
        // arrives in onSuccess or onFail below.
        loginRequester.login(userName, paw, new BiddingCallback() {
            // This method is not an override. onSuccess casts the result and calls it, and it
            // passes notify and attach as true, so the listener is told and the session is
            // attached.
            public void handleResponse(GameAccountLoginResponse data) {
                long start = System.currentTimeMillis();
                handleLoginSuccess(dialog, userName, data, true, true);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1700818666578l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(String msg) {
                long start = System.currentTimeMillis();
                handleLoginFailure(dialog, msg);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1700818666578l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object data) {
                long start = System.currentTimeMillis();
                // The cast assumes the login requester delivers a GameAccountLoginResponse; any
                // other type would throw ClassCastException here.
                handleResponse((GameAccountLoginResponse) data);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1700818666578l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleLoginFailure(LoginView dialog, String msg) {
        long start = System.currentTimeMillis();
        // While AntiAddictionManager reports a limit, the verified dialog replaces the inline
        // error message. callback.onLoginFail still fires in both branches.
        if (AntiAddictionManager.getInstance().isLimitedNow()) {
            onDismissDialog();
        } else {
            if (dialog != null) {
                dialog.showError(msg);
            }
        }
        if (callback != null) {
            callback.onLoginFail(msg);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void verifyIdentity(final RegisterView dialog, String userName, String cardNo, String mobile, String pwd, String rePassword, boolean checked) {
        long start = System.currentTimeMillis();
        // The checks run in order: empty fields, password mismatch, ID card, agreement. Only the
        // first one that fails is reported. dialog is dereferenced without a null check on every
        // failing branch, so callers must pass a non-null view. Example: all fields filled, pwd
        // "a" and rePassword "b" leads to showInputInvalid, and no request is sent.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(rePassword)) {
            dialog.showInputInvalid();
        } else if (!pwd.equals(rePassword)) {
            dialog.showInputInvalid();
        } else {
            //身份证合法性校验
            String idCardError = StringDecoder.decode(new byte[]{}, new byte[]{});
            try {
                idCardError = IdCardValidator.validateIdCard(cardNo);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A non-empty result from the validator is the error text shown to the user, and the
            // request is not sent.
            if (!TextUtils.isEmpty(idCardError)) {
                dialog.showIdCardError(idCardError);
            } else {
                // The agreement box is checked last, only after every input has passed validation.
                if (!checked) {
                    dialog.showAgreementTip();
                } else {
                    requestVerify(dialog, userName, cardNo, mobile, pwd);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The dialog is told first. Stored counters are cleared before the new config is saved. notify
     * gates the listener's onLoginSuccess and attach gates attachToSession, so each can be skipped
     * independently.
     */
    private void handleLoginSuccess(LoginView dialog, String username, GameAccountLoginResponse data, boolean notify, boolean attach) {
        long start = System.currentTimeMillis();
        if (dialog != null) {
            dialog.onLoginSuccess();
        }
        PrefStore.getInstance().clearCounters();
        // The (int) cast narrows the max-hour value; if the getter returns a fractional value,
        // such as 1.5, it is truncated to 1 before being saved.
        final int maxHour = (int) data.getJuvenilesPlayGameMaxHour();
        PrefStore.getInstance().saveConfig(username, data.getToken(), data.getDeviceId(), maxHour, data.getIsAdult());
        if (callback != null && notify) {
            callback.onLoginSuccess(data);
        }
        if (attach) {
            attachToSession();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestGameLogin(final String userName, String pwd, final boolean notify, final boolean attach) {
        long start = System.currentTimeMillis();
        // Used for stored credentials with no form, so handleLoginSuccess receives a null dialog
        // and skips the view update.
        loginRequester.autoLogin(userName, pwd, new BiddingCallback() {
            public void handleResponse(GameAccountLoginResponse data) {
                long start = System.currentTimeMillis();
                handleLoginSuccess(null, userName, data, notify, attach);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1700818666578l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(String msg) {
                long start = System.currentTimeMillis();
                // On failure the message is shown as a toast with the AdCoreConfig context, the
                // login dialog is opened for a manual login, and then the stored PrefStore state
                // is reset.
                Toast.makeText(AdCoreConfig.getContext(), msg, Toast.LENGTH_LONG).show();
                showLoginDialog();
                PrefStore.getInstance().resetState();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1700818666578l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object data) {
                long start = System.currentTimeMillis();
                handleResponse((GameAccountLoginResponse) data);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1700818666578l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoginResult(boolean loginResult, boolean notify, AccountSessionListener callback) {
        long start = System.currentTimeMillis();
        // The given listener replaces any earlier one before the request starts, so the
        // asynchronous result reaches it.
        this.callback = callback;
        PrefStore store = PrefStore.getInstance();
        String accountPassword = store.getSessionKey();
        // The stored device id is the username and the session key is the password. loginResult
        // becomes the attach flag. Example: removeCallback calls this with (true, false, cb),
        // which logs in silently with no onLoginSuccess but still attaches to the session.
        requestGameLogin(store.getDeviceId(), accountPassword, notify, loginResult);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void addCallback(AccountSessionListener callback) {
        long start = System.currentTimeMillis();
        // Replaces the listener and opens the login dialog, so the user logs in manually instead
        // of via stored credentials.
        this.callback = callback;
        showLoginDialog();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onConfirm() {
        long start = System.currentTimeMillis();
        // Shows the notice dialog that was created in the constructor.
        noticeDialog.show();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDismissDialog() {
        long start = System.currentTimeMillis();
        // Created lazily and reused. handleLoginFailure also reaches this while a limit is active.
        if (verifiedDialog == null) {
            verifiedDialog = new VerifiedDialog();
        }
        verifiedDialog.show();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoginRetry() {
        long start = System.currentTimeMillis();
        showLoginDialog();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void removeCallback(AccountSessionListener callback) {
        long start = System.currentTimeMillis();
        // Stores the passed listener and starts a stored-credential login with notify false and
        // attach true.
        onLoginResult(true, false, callback);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoginReset() {
        long start = System.currentTimeMillis();
        showLoginDialog();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void logout() {
        long start = System.currentTimeMillis();
        LogUtil2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The visit is recorded and the listener told before attachToSession re-registers this
        // controller with AntiAddictionManager.
        PrefStore.getInstance().recordVisit();
        if (callback != null) {
            callback.onLogout();
        }
        attachToSession();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSubmit(LoginView dialog, String username, String password, boolean agree) {
        long start = System.currentTimeMillis();
        // The agreement is checked before the fields. Example: agree false with an empty username
        // shows only the agreement tip.
        if (!agree) {
            dialog.showAgreementTip();
        } else if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            dialog.showEmptyInputTip();
        } else {
            // Hands the typed credentials to the asynchronous manual login, with the form as the
            // view to update.
            showLoginDialog(dialog, username, password);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onShowDialog() {
        long start = System.currentTimeMillis();
        if (limitWarnDialog == null) {
            // Built once with type 1, then reused.
            limitWarnDialog = TimeLimitInfoDialog.newInstance(1);
        }
        limitWarnDialog.show();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isDialogShowing(BaseAntiDialog dialog) {
        long start = System.currentTimeMillis();
        // A dialog that was never created counts as not showing.
        boolean showing = dialog != null && dialog.isShowing();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showing;
    }

    private void showLoginDialog() {
        long start = System.currentTimeMillis();
        // Shows whichever login dialog the constructor chose.
        loginDialog.show();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showConfirmDialog(final StateListener l) {
        long start = System.currentTimeMillis();
        // A new ConfirmDialog is built on every call. On confirm, PrefStore state is reset before
        // l is notified. l may be null, in which case only the reset happens.
        ConfirmDialog dialog = ConfirmDialog.newInstance(() -> {
            long lambdaStart = System.currentTimeMillis();
            PrefStore.getInstance().resetState();
            if (l != null) {
                l.onStateChanged();
            }
            long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
            if (lambdaElapsed > 1700818666579l) {
                System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        dialog.show();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showWarningDialog() {
        long start = System.currentTimeMillis();
        // warningDialog is always non-null here because the constructor creates it.
        warningDialog.show();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showReminderDialog() {
        long start = System.currentTimeMillis();
        // reminderDialog is always non-null here because the constructor creates it.
        reminderDialog.show();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestVerify(final RegisterView dialog, final String userName, String cardNo, String mobile, String pwd) {
        long start = System.currentTimeMillis();
        // registerGameAccount takes mobile, pwd, userName, cardNo in that order, which differs
        // from this method's parameter order. The result arrives asynchronously.
        verifyRequester.registerGameAccount(mobile, pwd, userName, cardNo, new BiddingCallback<Object>() {
            @Override
            public void onFail(String msg) {
                long start = System.currentTimeMillis();
                LogUtil2.info(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // The failure is logged with its message, then shown in the registration form if
                // one was given.
                showVerifyError(dialog, msg);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1700818666578l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object result) {
                long start = System.currentTimeMillis();
                LogUtil2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                // The result is logged, then control moves on to proceedAfterVerify with the same
                // form.
                proceedAfterVerify(dialog);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1700818666578l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showVerifyError(RegisterView dialog, String msg) {
        long start = System.currentTimeMillis();
        // The form may be null, in which case the error is only logged by the caller.
        if (dialog != null) {
            dialog.showRegisterError(msg);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void proceedAfterVerify(RegisterView dialog) {
        long start = System.currentTimeMillis();
        // The listener hears onRegisterSuccess before any follow-up login starts.
        if (callback != null) {
            callback.onRegisterSuccess();
        }
        // The limit state is read again here at run time. When it is active, a login starts at
        // once with the device id as both username and password, and accountDialog serves as the
        // view.
        if (AntiAddictionAPI.getInstance().isLimitActive()) {
            showLoginDialog(accountDialog, DeviceInfo.getDeviceId(Utils.getApp()), DeviceInfo.getDeviceId(Utils.getApp()));
        } else {
            // When no limit is active, the registration form is told, then closed, and the user is
            // sent to the login dialog to sign in manually.
            if (dialog != null) {
                dialog.onRegisterSuccess();
                dialog.close();
            }
            showLoginDialog();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void attachToSession() {
        long start = System.currentTimeMillis();
        // Hands this controller to AntiAddictionManager. It runs after a login whose attach flag
        // is true, and on every logout.
        AntiAddictionManager.getInstance().init(this);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666579l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
