package com.telmeno.core.support.login.dialogs;

import com.telmeno.core.R;

/**
 * Reminds a guest that play is limited until a real-name login: log in, or leave the game.
 */
public class ReminderDialog extends ChoiceDialog {

    public interface Callback {
        void onLoginPrompt();

        void dispatchStatus();
    }

    private final Callback callback;

    private ReminderDialog(Callback callback) {
        super(R.string.anti_reminder_message, R.string.anti_button_login, R.string.anti_button_exit);
        this.callback = callback;
    }

    public static ReminderDialog newInstance(Callback callback) {
        return new ReminderDialog(callback);
    }

    @Override
    protected void onPositive() {
        callback.onLoginPrompt();
    }

    @Override
    protected void onNegative() {
        callback.dispatchStatus();
    }
}
