package com.telmeno.core.support.verified.dialogs;

import android.view.View;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

/**
 * Tells a minor that no play is allowed at this hour and closes the game through the ExitHandler.
 */
public class VerifiedDialog extends BaseAntiDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_message;
    }

    @Override
    protected void onBindView(View root) {
        ((TextView) root.findViewById(R.id.anti_message_text)).setText(R.string.anti_limit_night);
        root.findViewById(R.id.anti_message_button).setOnClickListener(v -> TimeLimitInfoDialog.exit(this));
    }
}
