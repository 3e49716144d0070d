/*
 * Does all of its work in onCreate and relies on type and param having already been filled from
 * the route extras by ARouter autowiring. A param of, say, {"k":1} is nested as an object inside
 * the payload, not as a string.
 */
package com.syvetor.business.scenead;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AdRouteUtils;

/**
 * Packs the routed type and its optional JSON parameters into one payload,
 * hands it to AdRouteUtils and closes itself.
 */
@Route(path = "/business/scenead/SceneADLaunch")
public class SenceAdLaunchActivity extends BaseActivity {

    @Autowired
    protected String type;
    @Autowired
    protected String param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        // A null or empty param is left out. Non-empty text that is not valid JSON makes
        // parseObject throw before anything is dispatched.
        if (!TextUtils.isEmpty(param)) {
            JSONObject object = JSON.parseObject(param);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        }
        AdRouteUtils.dispatchPayload(getApplicationContext(), jsonObject.toString());
        // The activity closes within the same onCreate, so it never remains on the back stack.
        finish();
    }

}
