/*
 * Asks what to do about the account with a two-choice ChoiceDialog built from the notice message
 * and the switch and logout labels. Its positive choice calls onLoginReset on the callback, and
 * its negative choice calls logout.
 */
package com.telmeno.core.support.login.dialogs;

import com.telmeno.core.R;

/**
 * Account notice: log in with another account, or log out.
 */
public class NoticeDialog extends ChoiceDialog {

    public interface Callback {
        void onLoginReset();

        void logout();
    }

    private final Callback callback;

    private NoticeDialog(Callback callback) {
        super(R.string.anti_notice_message, R.string.anti_button_switch, R.string.anti_button_logout);
        this.callback = callback;
    }

    public static NoticeDialog newInstance(Callback callback) {
        return new NoticeDialog(callback);
    }

    @Override
    protected void onPositive() {
        callback.onLoginReset();
    }

    @Override
    protected void onNegative() {
        callback.logout();
    }
}
