package com.syvetor.business.utils;

import com.syvetor.business.scenead.AuditStatusChecker;

import unnamed.ChannelUtils;

/**
 * The app-market review state handed to the core ad SDK: the channel under review and whether the
 * market audit (reported by the server, see AuditStatusChecker) is on.
 */
public class MarketReviewState {

    public static final int REVIEW_STATE_UNKNOWN = -1;
    public static final int REVIEW_STATE_OFF = 0;
    public static final int REVIEW_STATE_ON = 1;

    private MarketReviewState() {
    }

    /** The channel this install came from (the one a market review applies to). */
    public static String getReviewChannel() {
        return ChannelUtils.getChannel(AppHelper.getApplication());
    }

    public static boolean isInReview() {
        return Boolean.TRUE.equals(AuditStatusChecker.auditResult);
    }

    /** REVIEW_STATE_UNKNOWN until the server has told the audit state, then ON or OFF. */
    public static int getReviewState() {
        Boolean audit = AuditStatusChecker.auditResult;
        if (audit == null) {
            return REVIEW_STATE_UNKNOWN;
        }
        return audit ? REVIEW_STATE_ON : REVIEW_STATE_OFF;
    }
}
