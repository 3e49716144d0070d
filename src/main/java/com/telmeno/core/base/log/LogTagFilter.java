package com.telmeno.core.base.log;

import android.util.Log;

/**
 * Tells LogUtil which tags are switched off: a tag is off when the device's log level for it is
 * SUPPRESS ({@code setprop log.tag.<TAG> SUPPRESS}), so that not even assertions pass.
 */
public final class LogTagFilter {

    private static final LogTagFilter INSTANCE = new LogTagFilter();

    private LogTagFilter() {
    }

    public static LogTagFilter getInstance() {
        return INSTANCE;
    }

    public boolean isTagDisabled(String tag) {
        if (tag == null || tag.isEmpty()) {
            return false;
        }
        try {
            return !Log.isLoggable(tag, Log.ASSERT);
        } catch (IllegalArgumentException e) {
            // tag too long for the property name on old systems: it cannot have been switched off
            return false;
        }
    }
}
