package com.telmeno.core.privacyAgreement;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shows the privacy agreement once and remembers that the user accepted it.
 * A user who accepted on an earlier start is not asked again.
 */
public final class PrivacyAgreementManager {

    private static final String PREFS_NAME = "core_privacy_agreement";
    private static final String KEY_ACCEPTED = "accepted";

    private PrivacyAgreementManager() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isAccepted(Context context) {
        return prefs(context).getBoolean(KEY_ACCEPTED, false);
    }

    static void setAccepted(Context context) {
        prefs(context).edit().putBoolean(KEY_ACCEPTED, true).apply();
    }

    /**
     * Calls listener.onAccepted() at once when the agreement was accepted before; otherwise shows the
     * dialog: "agree" remembers the acceptance and calls onAccepted(), "disagree" closes the activity
     * (the app does not run without the agreement).
     */
    public static void show(Activity activity, PrivacyAgreementListener listener) {
        if (isAccepted(activity)) {
            if (listener != null) {
                listener.onAccepted();
            }
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(activity, new PrivacyAgreementDialog.OnButtonListener() {
            @Override
            public void onAgree(PrivacyAgreementDialog d) {
                setAccepted(activity);
                d.dismiss();
                if (listener != null) {
                    listener.onChoice(PrivacyAgreementListener.CHOICE_AGREE);
                    listener.onAccepted();
                }
            }

            @Override
            public void onDisagree(PrivacyAgreementDialog d) {
                d.dismiss();
                if (listener != null) {
                    listener.onChoice(PrivacyAgreementListener.CHOICE_DISAGREE);
                }
                activity.finish();
            }
        });
        dialog.show();
        if (listener != null) {
            listener.onChoice(PrivacyAgreementListener.CHOICE_SHOWN);
        }
    }
}
