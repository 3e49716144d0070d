package com.telmeno.core.deviceActivate;

import android.os.Handler;
import android.os.Looper;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreStartConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AuditChecker;

/**
 * Device activation: posts the device, the permission state and the values the activation steps
 * gathered to the server's activation endpoint; on status 200 keeps what the server answered
 * (account id, natural channel, attribution count), lets the app's audit checker have the last word on
 * the natural flag, and tells the listener on the main thread.
 */
public class DeviceActivateManager {

    /** Path of the activation endpoint under AdCoreConfig.getHost(). */
    public static final String ACTIVATE_PATH = "/api/device/activate";

    private static volatile DeviceActivateManager sInstance;

    private final Map<String, String> values = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DeviceActivateManager() {
    }

    public static DeviceActivateManager getInstance() {
        if (sInstance == null) {
            synchronized (DeviceActivateManager.class) {
                if (sInstance == null) {
                    sInstance = new DeviceActivateManager();
                }
            }
        }
        return sInstance;
    }

    /** Natural (not bought) channel, as the last activation told; true before the first one. */
    public boolean isNaturalChannel() {
        return ActivateRecord.getInstance().isNatural();
    }

    /** A value an activation step gathered; sent with the next activation request. */
    public void putValue(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    /**
     * @param isPermissionOpen 1 when the phone permission is granted, 2 when not
     */
    public void activate(int isPermissionOpen, ActivateListener listener) {
        final String body = buildRequest(isPermissionOpen).toString();
        final String url = ActivateHttp.url(AdCoreConfig.getHost(), ACTIVATE_PATH);
        executor.execute(() -> {
            ActivateHttp.Result result = ActivateHttp.postJson(url, body);
            if (result.code != 200) {
                deliver(listener, new ActivateResponse(result.code, null, isNaturalChannel(), 0));
                return;
            }
            JSONObject data;
            try {
                data = new JSONObject(result.body);
            } catch (JSONException e) {
                deliver(listener, new ActivateResponse(-1, null, isNaturalChannel(), 0));
                return;
            }
            String accountId = data.optString("accountId", "");
            boolean natural = data.optBoolean("natural", true);
            int attributionCount = data.optInt("attributionCount", 0);
            AuditChecker auditChecker = config() == null ? null : config().getAuditChecker();
            if (auditChecker == null) {
                finish(listener, accountId, natural, attributionCount);
            } else {
                auditChecker.checkAudit(new PrejudgeNatureBean(accountId, natural, attributionCount),
                        auditNatural -> finish(listener, accountId, auditNatural, attributionCount));
            }
        });
    }

    private void finish(ActivateListener listener, String accountId, boolean natural, int attributionCount) {
        ActivateRecord.getInstance().save(accountId, natural, attributionCount);
        deliver(listener, new ActivateResponse(200, accountId, natural, attributionCount));
    }

    private void deliver(ActivateListener listener, ActivateResponse response) {
        if (listener != null) {
            mainHandler.post(() -> listener.onResponse(response));
        }
    }

    private static AdCoreStartConfig config() {
        return AdCoreConfig.getConfig();
    }

    private JSONObject buildRequest(int isPermissionOpen) {
        JSONObject json = new JSONObject();
        try {
            json.put("appId", AdCoreConfig.getAppId());
            json.put("permission", isPermissionOpen);
            json.put("deviceId", ActivateRecord.getInstance().getDeviceId());
            json.put("packageName", AdCoreConfig.getContext().getPackageName());
            json.put("channel", AdCoreConfig.getChannelId());
            json.put("activated", ActivateRecord.getInstance().isActivated());
            JSONObject extra = new JSONObject();
            for (Map.Entry<String, String> e : values.entrySet()) {
                extra.put(e.getKey(), e.getValue());
            }
            json.put("values", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
