package com.telmeno.core.privacyAgreement;

/**
 * Told what the user does with the privacy agreement dialog.
 * onChoice: 0 = the dialog was shown, 1 = "agree" clicked, 2 = "disagree" clicked.
 * onAccepted: the agreement is accepted (now or on an earlier start).
 */
public interface PrivacyAgreementListener {

    int CHOICE_SHOWN = 0;
    int CHOICE_AGREE = 1;
    int CHOICE_DISAGREE = 2;

    void onChoice(int click);

    void onAccepted();
}
