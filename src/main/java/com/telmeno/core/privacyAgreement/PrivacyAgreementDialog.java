package com.telmeno.core.privacyAgreement;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.telmeno.core.R;

/**
 * The privacy agreement dialog: the agreement text and two buttons (agree / disagree).
 * It cannot be cancelled by back press or touching outside: the user has to choose.
 */
public class PrivacyAgreementDialog extends Dialog {

    public interface OnButtonListener {
        void onAgree(PrivacyAgreementDialog dialog);

        void onDisagree(PrivacyAgreementDialog dialog);
    }

    private final OnButtonListener listener;

    public PrivacyAgreementDialog(Activity activity, OnButtonListener listener) {
        super(activity);
        this.listener = listener;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_privacy_agreement_dialog);
        TextView content = findViewById(R.id.core_privacy_content);
        content.setText(R.string.core_privacy_agreement_content);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.core_privacy_agree).setOnClickListener(v -> listener.onAgree(this));
        findViewById(R.id.core_privacy_disagree).setOnClickListener(v -> listener.onDisagree(this));
    }
}
