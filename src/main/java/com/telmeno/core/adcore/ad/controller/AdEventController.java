package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Where the ad events of the core and the reporters go: each event is kept in a short log and handed to
 * the sinks that registered (the statistics uploaders).
 */
public class AdEventController {
    /** Receives every ad event. */
    public interface EventSink {
        void onEvent(String eventType, JSONObject data);
    }

    private static final int LOG_SIZE = 200;
    private static volatile AdEventController instance;

    private final List<EventSink> sinks = new CopyOnWriteArrayList<>();
    private final List<String> log = new ArrayList<>();

    public static AdEventController getInstance(Context context) {
        if (instance == null) {
            synchronized (AdEventController.class) {
                if (instance == null) {
                    instance = new AdEventController();
                }
            }
        }
        return instance;
    }

    public void addSink(EventSink sink) {
        sinks.add(sink);
    }

    public void removeSink(EventSink sink) {
        sinks.remove(sink);
    }

    public void report(String eventType, JSONObject data) {
        synchronized (log) {
            log.add(eventType);
            if (log.size() > LOG_SIZE) {
                log.remove(0);
            }
        }
        for (EventSink sink : sinks) {
            sink.onEvent(eventType, data);
        }
    }

    /** The types of the latest events, oldest first. */
    public List<String> recentEvents() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }
}
