/*
 * The name field, ID field and three buttons are tied to the caller's Callback. The register
 * button passes the dialog itself, as a RegisterView, together with the trimmed inputs. As
 * LoginView and RegisterView, the dialog shows each tip or error in one text view. Login success
 * and close dismiss it, and showing or dismissing it calls onStart or onEnd.
 */
package com.telmeno.core.support.login.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telmeno.core.R;

/**
 * The real-name dialog used while the play-time limit is active: the player gives a name and an ID
 * number, and the device's own account is registered and logged in with them.
 */
public class AccountDialog extends BaseAntiDialog implements LoginView, RegisterView {

    /**
     * The dialog only reports clicks and its show and dismiss events through this interface; the
     * actual login and registration happen in the implementation.
     */
    public interface Callback {
        void onStart();

        void onReminderClick();

        void onEnd();

        void onLoginClick();

        void onRegister(RegisterView dialog, String userName, String idCard);
    }

    private final Callback callback;
    private TextView errorView;

    private AccountDialog(Callback callback) {
        this.callback = callback;
    }

    public static AccountDialog newInstance(Callback callback) {
        return new AccountDialog(callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_account;
    }

    @Override
    protected void onBindView(View root) {
        errorView = root.findViewById(R.id.anti_account_error);
        EditText name = root.findViewById(R.id.anti_account_name);
        EditText idCard = root.findViewById(R.id.anti_account_idcard);
        // The inputs are trimmed here, so whitespace-only entries reach onRegister as empty
        // strings.
        root.findViewById(R.id.anti_account_register).setOnClickListener(v -> callback.onRegister(this,
                name.getText().toString().trim(), idCard.getText().toString().trim()));
        root.findViewById(R.id.anti_account_login).setOnClickListener(v -> callback.onLoginClick());
        root.findViewById(R.id.anti_account_reminder).setOnClickListener(v -> callback.onReminderClick());
    }

    @Override
    protected void onShown() {
        // This runs on every show, including a second show of the same dialog.
        callback.onStart();
    }

    @Override
    protected void onDismissed() {
        // This runs on every dismissal, whether from onLoginSuccess or from close.
        callback.onEnd();
    }

    private void showMessage(String msg) {
        // errorView is set only in onBindView, which runs on the first show. Before that, every
        // message method does nothing.
        if (errorView != null) {
            errorView.setText(msg);
        }
    }

    @Override
    public void showError(String msg) {
        showMessage(msg);
    }

    @Override
    public void onLoginSuccess() {
        dismiss();
    }

    @Override
    public void showAgreementTip() {
        if (errorView != null) {
            errorView.setText(R.string.anti_tip_agreement);
        }
    }

    @Override
    public void showEmptyInputTip() {
        if (errorView != null) {
            errorView.setText(R.string.anti_tip_empty_input);
        }
    }

    @Override
    public void showInputInvalid() {
        if (errorView != null) {
            errorView.setText(R.string.anti_tip_input_invalid);
        }
    }

    @Override
    public void showIdCardError(String msg) {
        showMessage(msg);
    }

    @Override
    public void showRegisterError(String msg) {
        showMessage(msg);
    }

    @Override
    public void onRegisterSuccess() {
        // Registration success only clears the message and leaves the dialog open; onLoginSuccess
        // dismisses it.
        showMessage("");
    }

    @Override
    public void close() {
        dismiss();
    }
}
