package com.telmeno.core.statistics.cache.net;

import android.content.Context;

import com.telmeno.core.base.net.AppProcessName;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import unnamed.EventConfig;
import unnamed.EventReporter;
import unnamed.EventSink;
import unnamed.LogUtil;

/**
 * Statistics events cached in the local database (StatRepository) and sent to the server in batches:
 * EventReporter uploads at 20 cached events or after a 15 s flush; each batch is posted here as JSON.
 */
public class StatCacheNetController implements EventSink, EventConfig {
    /** Service and path of the batch upload on the app's server (AppProcessName.getHost()). */
    public static final String UPLOAD_SERVICE = "api/statistics";
    public static final String UPLOAD_PATH = "batch";
    private static final String TAG = "StatCacheNetController";
    private static volatile EventReporter reporter;

    public StatCacheNetController(Context context) {
        StatRepository.init(context);
        if (reporter == null) {
            synchronized (StatCacheNetController.class) {
                if (reporter == null) {
                    reporter = new EventReporter(this);
                }
            }
        }
    }

    @Override
    public void record(String name, JSONObject values) {
        reporter.record(name, values);
    }

    @Override
    public void flush() {
        reporter.flush();
    }

    /** Runs on the cache worker thread: posts one batch; a failed post is logged (the batch has left the cache). */
    @Override
    public void upload(JSONObject batch) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(AppProcessName.joinUrl(AppProcessName.getHost(), UPLOAD_SERVICE, UPLOAD_PATH)).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(batch.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                if (in != null) {
                    while (in.read() != -1) {
                        // drain the answer so the connection can be reused
                    }
                }
            }
            if (code >= 400) {
                LogUtil.error(TAG, "statistics upload answered " + code);
            }
        } catch (IOException | RuntimeException e) {
            LogUtil.errorThrowable(TAG, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
