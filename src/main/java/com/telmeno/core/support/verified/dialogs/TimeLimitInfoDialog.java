package com.telmeno.core.support.verified.dialogs;

import android.view.View;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.support.api.AntiAddictionAPI;
import com.telmeno.core.support.api.ExitHandler;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

/**
 * Tells the player that the play time is over and closes the game through the ExitHandler.
 * Type 0: the daily play time is used up; 1: the play time of a holiday is used up;
 * 2: the allowed hour is over.
 */
public class TimeLimitInfoDialog extends BaseAntiDialog {
    private static final int[] MESSAGES = {
            R.string.anti_limit_daily, R.string.anti_limit_holiday, R.string.anti_limit_hour};
    private final int type;

    private TimeLimitInfoDialog(int type) {
        this.type = type;
    }

    public static TimeLimitInfoDialog newInstance(int type) {
        return new TimeLimitInfoDialog(type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_message;
    }

    @Override
    protected void onBindView(View root) {
        ((TextView) root.findViewById(R.id.anti_message_text)).setText(MESSAGES[Math.max(0, Math.min(type, MESSAGES.length - 1))]);
        root.findViewById(R.id.anti_message_button).setOnClickListener(v -> exit(this));
    }

    static void exit(BaseAntiDialog dialog) {
        dialog.dismiss();
        ExitHandler exitHandler = AntiAddictionAPI.getInstance().getExitHandler();
        if (exitHandler != null) {
            exitHandler.handle();
        }
    }
}
