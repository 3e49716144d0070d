/*
 * Fills the shared two-button layout with the message and button texts given at construction. Each
 * button dismisses the dialog and then runs the subclass's onPositive or onNegative.
 */
package com.telmeno.core.support.login.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telmeno.core.R;

/**
 * A message with two buttons; the subclasses give the texts and what each button does.
 */
abstract class ChoiceDialog extends BaseAntiDialog {
    private final int messageRes;
    private final int positiveRes;
    private final int negativeRes;

    ChoiceDialog(int messageRes, int positiveRes, int negativeRes) {
        this.messageRes = messageRes;
        this.positiveRes = positiveRes;
        this.negativeRes = negativeRes;
    }

    protected abstract void onPositive();

    protected abstract void onNegative();

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_choice;
    }

    @Override
    protected void onBindView(View root) {
        ((TextView) root.findViewById(R.id.anti_choice_message)).setText(messageRes);
        Button positive = root.findViewById(R.id.anti_choice_positive);
        positive.setText(positiveRes);
        positive.setOnClickListener(v -> {
            // Dismissing first means either choice closes the dialog. Because BaseAntiDialog makes
            // it not cancelable, back does not.
            dismiss();
            onPositive();
        });
        Button negative = root.findViewById(R.id.anti_choice_negative);
        negative.setText(negativeRes);
        negative.setOnClickListener(v -> {
            dismiss();
            onNegative();
        });
    }
}
