/*
 * Shows one layout with two panels, a login form and a registration form, and hands the submits
 * and the reminder and warning links to the Callback given at creation. Each submit passes this
 * dialog in as a LoginView or RegisterView, so the callback answers through the show methods.
 * Those methods write into the one shared error text view. It can also answer through
 * onLoginSuccess, onRegisterSuccess or close. showRegister swaps which panel is visible and clears
 * the message. onShown and onDismissed bracket the dialog's life with notifyStart and notifyEnd.
 */
package com.telmeno.core.support.login.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telmeno.core.R;

/**
 * The account dialog of the anti-addiction rules: a login form and a real-name registration form
 * (one shown at a time), with links to the reminder and the warning about minors' play time.
 */
public class LoginDialog extends BaseAntiDialog implements LoginView, RegisterView {

    /**
     * Must not be null. Every click handler and both lifecycle hooks call it without a check.
     */
    public interface Callback {
        void onSubmit(LoginView dialog, String username, String password, boolean agree);

        void verifyIdentity(RegisterView dialog, String userName, String cardNo, String mobile, String pwd, String rePassword, boolean checked);

        void notifyStart();

        void notifyEnd();

        void showReminder();

        void showWarning();
    }

    private final Callback callback;
    private TextView errorView;
    private View loginPanel;
    private View registerPanel;

    private LoginDialog(Callback callback) {
        this.callback = callback;
    }

    /**
     * The private constructor leaves this as the only way to build the dialog, so a callback is
     * always supplied.
     */
    public static LoginDialog newInstance(Callback callback) {
        return new LoginDialog(callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_login;
    }

    @Override
    protected void onBindView(View root) {
        // Views are looked up once here. errorView stays null until binding, which is why
        // showMessage checks it.
        errorView = root.findViewById(R.id.anti_login_error);
        loginPanel = root.findViewById(R.id.anti_login_panel);
        registerPanel = root.findViewById(R.id.anti_register_panel);
        EditText account = root.findViewById(R.id.anti_login_account);
        EditText password = root.findViewById(R.id.anti_login_password);
        CheckBox agree = root.findViewById(R.id.anti_login_agree);
        // The account is trimmed, but the password is passed exactly as typed, so leading or
        // trailing spaces stay part of it.
        root.findViewById(R.id.anti_login_submit).setOnClickListener(v -> callback.onSubmit(this,
                account.getText().toString().trim(), password.getText().toString(), agree.isChecked()));
        root.findViewById(R.id.anti_login_to_register).setOnClickListener(v -> showRegister(true));
        root.findViewById(R.id.anti_login_reminder).setOnClickListener(v -> callback.showReminder());
        root.findViewById(R.id.anti_login_warning).setOnClickListener(v -> callback.showWarning());

        EditText name = root.findViewById(R.id.anti_register_name);
        EditText idCard = root.findViewById(R.id.anti_register_idcard);
        EditText mobile = root.findViewById(R.id.anti_register_mobile);
        EditText pwd = root.findViewById(R.id.anti_register_password);
        EditText rePwd = root.findViewById(R.id.anti_register_repassword);
        CheckBox registerAgree = root.findViewById(R.id.anti_register_agree);
        // Name, card number and mobile are trimmed. Both passwords go through untouched, and
        // comparing them is left to the callback.
        root.findViewById(R.id.anti_register_submit).setOnClickListener(v -> callback.verifyIdentity(this,
                name.getText().toString().trim(), idCard.getText().toString().trim(), mobile.getText().toString().trim(),
                pwd.getText().toString(), rePwd.getText().toString(), registerAgree.isChecked()));
        root.findViewById(R.id.anti_register_back).setOnClickListener(v -> showRegister(false));
    }

    /**
     * Clears the old message first so an error from one form is not left showing on the other.
     * true shows registration, false shows login.
     */
    private void showRegister(boolean register) {
        errorView.setText("");
        loginPanel.setVisibility(register ? View.GONE : View.VISIBLE);
        registerPanel.setVisibility(register ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onShown() {
        callback.notifyStart();
    }

    @Override
    protected void onDismissed() {
        callback.notifyEnd();
    }

    /**
     * Null-safe so a result arriving before binding does nothing instead of throwing.
     */
    private void showMessage(String msg) {
        if (errorView != null) {
            errorView.setText(msg);
        }
    }

    private void showMessage(int resId) {
        if (errorView != null) {
            errorView.setText(resId);
        }
    }

    @Override
    public void showError(String msg) {
        showMessage(msg);
    }

    /**
     * Dismissing is the dialog's whole reaction to a successful login.
     */
    @Override
    public void onLoginSuccess() {
        dismiss();
    }

    @Override
    public void showAgreementTip() {
        showMessage(R.string.anti_tip_agreement);
    }

    @Override
    public void showEmptyInputTip() {
        showMessage(R.string.anti_tip_empty_input);
    }

    @Override
    public void showInputInvalid() {
        showMessage(R.string.anti_tip_input_invalid);
    }

    @Override
    public void showIdCardError(String msg) {
        showMessage(msg);
    }

    @Override
    public void showRegisterError(String msg) {
        showMessage(msg);
    }

    /**
     * A successful registration returns to the login panel with the message cleared, rather than
     * closing the dialog.
     */
    @Override
    public void onRegisterSuccess() {
        showRegister(false);
    }

    @Override
    public void close() {
        dismiss();
    }
}
