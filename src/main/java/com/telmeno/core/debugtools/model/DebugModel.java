/*
 * Groups debug items under a title in the order they are appended; newDebugModel keeps only the
 * application context.
 */
package com.telmeno.core.debugtools.model;

import android.content.Context;

import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A titled group of items in the debug panel.
 */
public class DebugModel {

    private final Context context;
    private final String title;
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(context.getApplicationContext(), title);
    }

    /**
     * Duplicates are kept; returning this lets calls chain.
     */
    public DebugModel appendItem(DebugModelItem item) {
        items.add(item);
        return this;
    }

    public String getTitle() {
        return title;
    }

    public List<DebugModelItem> getItems() {
        // A read-only view, not a copy: items appended later show through it.
        return Collections.unmodifiableList(items);
    }
}
