package com.syvetor.business.scenead;

import com.alibaba.fastjson.JSONObject;

/** A scene-ad launch request: its type and the JSON parameters the chosen handler reads. */
public class LaunchParamsBean {
    public String type;
    public JSONObject params;
}
