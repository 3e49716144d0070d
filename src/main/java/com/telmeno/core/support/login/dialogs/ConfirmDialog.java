/*
 * Uses the confirm message with OK and Cancel. OK calls onConfirm if a callback was given. Cancel
 * has no action of its own.
 */
package com.telmeno.core.support.login.dialogs;

import com.telmeno.core.R;

/**
 * Asks to confirm leaving the current account; only a confirmation calls back.
 */
public class ConfirmDialog extends ChoiceDialog {

    public interface Callback {
        void onConfirm();
    }

    private final Callback callback;

    private ConfirmDialog(Callback callback) {
        super(R.string.anti_confirm_message, R.string.anti_button_ok, R.string.anti_button_cancel);
        this.callback = callback;
    }

    public static ConfirmDialog newInstance(Callback callback) {
        return new ConfirmDialog(callback);
    }

    @Override
    protected void onPositive() {
        if (callback != null) {
            callback.onConfirm();
        }
    }

    /**
     * ChoiceDialog has already dismissed the dialog, so cancelling needs nothing more.
     */
    @Override
    protected void onNegative() {
    }
}
