/*
 * Reads a URL string from the launch params and passes it to RouterUtils.navigate, doing nothing
 * when the params are absent or the URL is null or empty.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.syvetor.business.utils.RouterUtils;
import com.syvetor.vipgift.StringDecoder;

public class UrlLaunchHandler implements LaunchHandler {
    @Override
    public void handle(Context context, LaunchParamsBean launchParamsBean) {
        // launchParamsBean itself must not be null, since a null bean throws here before any
        // check.
        JSONObject params = launchParamsBean.params;
        if (params != null) {
            String url = params.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(url)) {
                RouterUtils.navigate(url, context);
            }
        }
    }
}
