package com.syvetor.business.statistics;

import com.syvetor.business.utils.SensorsAnalyticsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;

public class DeviceIdReporter {
    /**
     * 传递imei参数
     *
     * @param imei 设备唯一验证码
     */
    public static void reportImei(String imei) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), imei);
            SensorsAnalyticsHelper.setProfile(properties, false);
        } catch (Exception e) {
        }
    }

    /**
     * 传递oaid参数
     *
     * @param oaid oaid设备号
     */
    public static void reportOaid(String oaid) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
            SensorsAnalyticsHelper.setProfile(properties, false);
        } catch (Exception e) {
        }
    }

    public static void reportGdtSupport(boolean supportGDT) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), supportGDT);
            SensorsAnalyticsHelper.setProfile(properties, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
