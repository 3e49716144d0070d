package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for Sensors Analytics' SensorsDataAPI (com.sensorsdata.analytics.android:SensorsAnalyticsSDK,
 * not served by Maven Central). It sends nothing: every tracked event (with the super properties and the
 * distinct id merged in) and every profile update is kept in memory, where tests can read them. Until
 * startWithConfigOptions it is an SDK that was never started: it tracks nothing and collection is off.
 */
public class SensorsDataAPI {

    /** One recorded event or profile update. */
    public static final class Event {
        public final String type;
        public final String name;
        public final String distinctId;
        public final JSONObject properties;
        public final boolean collectEnabled;

        Event(String type, String name, String distinctId, JSONObject properties, boolean collectEnabled) {
            this.type = type;
            this.name = name;
            this.distinctId = distinctId;
            this.properties = properties;
            this.collectEnabled = collectEnabled;
        }
    }

    private static SensorsDataAPI instance;

    private final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private final JSONObject superProperties = new JSONObject();
    private volatile boolean started;
    private volatile boolean dataCollectEnabled;
    private volatile String distinctId;

    private SensorsDataAPI() {
    }

    public static synchronized SensorsDataAPI sharedInstance() {
        if (instance == null) {
            instance = new SensorsDataAPI();
        }
        return instance;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        SensorsDataAPI api = sharedInstance();
        api.started = true;
        api.dataCollectEnabled = !options.isDataCollectDisabled();
    }

    public void enableDataCollect() {
        dataCollectEnabled = started;
    }

    public boolean isDataCollectEnabled() {
        return dataCollectEnabled;
    }

    public void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public void registerSuperProperties(JSONObject properties) {
        if (properties == null) {
            return;
        }
        synchronized (superProperties) {
            merge(properties, superProperties);
        }
    }

    public JSONObject getSuperProperties() {
        synchronized (superProperties) {
            JSONObject copy = new JSONObject();
            merge(superProperties, copy);
            return copy;
        }
    }

    public void track(String eventName, JSONObject properties) {
        if (!started) {
            return;
        }
        JSONObject all = getSuperProperties();
        if (properties != null) {
            merge(properties, all);
        }
        events.add(new Event("track", eventName, distinctId, all, dataCollectEnabled));
    }

    public void trackInstallation(String eventName) {
        track(eventName, null);
    }

    public void profileSet(JSONObject properties) {
        if (!started) {
            return;
        }
        events.add(new Event("profile_set", null, distinctId, properties, dataCollectEnabled));
    }

    public void profileSetOnce(JSONObject properties) {
        if (!started) {
            return;
        }
        events.add(new Event("profile_set_once", null, distinctId, properties, dataCollectEnabled));
    }

    /** The real SDK joins the page's H5 SDK to the app here; this stand-in has no H5 side. */
    public void showUpWebView(WebView webView, boolean isSupportJellyBean, boolean enableVerify) {
    }

    /** Everything tracked so far, oldest first. */
    public List<Event> getTrackedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    private static void merge(JSONObject from, JSONObject to) {
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                to.put(key, from.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
