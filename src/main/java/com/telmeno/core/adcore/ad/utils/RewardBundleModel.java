/*
 * Reads the reward extras of a Bundle once, in the constructor, into final fields that the getters
 * return unchanged. A null Bundle gives the same values as an empty one: 0 for the error code and
 * amount, null for both strings and 0f for the share.
 */
package com.telmeno.core.adcore.ad.utils;

import android.os.Bundle;

/** The extra data a CSJ reward callback (onRewardArrived) carries: the reward, or why it was refused. */
public class RewardBundleModel {
    /**
     * The keys are package-private, so code in this package can build a Bundle with matching keys.
     */
    static final String KEY_ERROR_CODE = "reward_extra_key_error_code";
    static final String KEY_ERROR_MSG = "reward_extra_key_error_msg";
    static final String KEY_REWARD_NAME = "reward_extra_key_reward_name";
    static final String KEY_REWARD_AMOUNT = "reward_extra_key_reward_amount";
    static final String KEY_REWARD_PROPOSE = "reward_extra_key_reward_propose";

    private final int errorCode;
    private final String errorMsg;
    private final String rewardName;
    private final int rewardAmount;
    private final float rewardPropose;

    public RewardBundleModel(Bundle extraInfo) {
        // A missing key and a stored 0 read the same; for example a Bundle holding only an amount
        // of 10 yields errorCode 0, rewardAmount 10, rewardName null and rewardPropose 0f.
        errorCode = extraInfo == null ? 0 : extraInfo.getInt(KEY_ERROR_CODE, 0);
        errorMsg = extraInfo == null ? null : extraInfo.getString(KEY_ERROR_MSG);
        rewardName = extraInfo == null ? null : extraInfo.getString(KEY_REWARD_NAME);
        rewardAmount = extraInfo == null ? 0 : extraInfo.getInt(KEY_REWARD_AMOUNT, 0);
        rewardPropose = extraInfo == null ? 0f : extraInfo.getFloat(KEY_REWARD_PROPOSE, 0f);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    /** Share of the reward earned (1 = all of it). */
    public float getRewardPropose() {
        return rewardPropose;
    }
}
