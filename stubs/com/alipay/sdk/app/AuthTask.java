package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's AuthTask (not served by the registry here). There is no Alipay app here,
 * so every authorisation answers as Alipay does when it cannot run: status "4000" (failed), no result.
 */
public class AuthTask {
    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", activity == null || authInfo == null || authInfo.isEmpty()
                ? "no auth info" : "Alipay is not available on this device");
        return result;
    }
}
