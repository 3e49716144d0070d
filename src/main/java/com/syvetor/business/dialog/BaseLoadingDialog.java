/*
 * Builds its layout in the constructor under the BusinessLoadingDialog style and keeps the message
 * view. setMessage hides that view for null or empty text, so only the spinner shows.
 */
package com.syvetor.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * Small dialog with a spinner and an optional message, shown while a page loads.
 */
public class BaseLoadingDialog extends Dialog {
    private final TextView messageView;

    public BaseLoadingDialog(Context context) {
        super(context, R.style.BusinessLoadingDialog);
        setContentView(R.layout.business_loading_dialog);
        // Only touch-outside cancelling is turned off, so the back key can still cancel the
        // dialog.
        setCanceledOnTouchOutside(false);
        messageView = findViewById(R.id.loading_dialog_message);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
