/*
 * Copies three entries out of a raw result map into fields by matching each key against a decoded
 * name, and joins those fields with decoded separators for display.
 */
package com.syvetor.business.pay;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves every field null, and toString then prints null in each slot.
        if (rawResult == null) {
            return;
        }
        // Keys that match none of the three decoded names are ignored, and because map keys are
        // unique each field is assigned at most once.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{},new byte[]{}))) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{},new byte[]{}))) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{},new byte[]{}))) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + resultStatus + StringDecoder.decode(new byte[]{},new byte[]{}) + memo
                + StringDecoder.decode(new byte[]{},new byte[]{}) + result + StringDecoder.decode(new byte[]{},new byte[]{});
    }

    public String getResultStatus() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return resultStatus;
    }
}
