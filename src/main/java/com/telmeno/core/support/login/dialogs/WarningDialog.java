/*
 * Shows the minors' play-time warning as a two-choice ChoiceDialog with the login and back labels.
 * Its positive choice reports onLoginRequired to the callback, and its negative reports
 * onLoginRetry. The dialog keeps no state besides the callback.
 */
package com.telmeno.core.support.login.dialogs;

import com.telmeno.core.R;

/**
 * Tells the play-time rules for minors; back to the login, or log in now.
 */
public class WarningDialog extends ChoiceDialog {

    public interface Callback {
        void onLoginRetry();

        void onLoginRequired();
    }

    private final Callback callback;

    private WarningDialog(Callback callback) {
        super(R.string.anti_warning_message, R.string.anti_button_login, R.string.anti_button_back);
        this.callback = callback;
    }

    public static WarningDialog newInstance(Callback callback) {
        return new WarningDialog(callback);
    }

    @Override
    protected void onPositive() {
        callback.onLoginRequired();
    }

    @Override
    protected void onNegative() {
        callback.onLoginRetry();
    }
}
