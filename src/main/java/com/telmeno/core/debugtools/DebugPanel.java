package com.telmeno.core.debugtools;

import android.content.Context;
import android.content.Intent;

import com.telmeno.core.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The debug panel of the core SDK: collects debug models and shows them in {@link DebugToolsActivity}.
 */
public final class DebugPanel {

    private static DebugPanel instance;

    private final Context context;

    private final List<DebugModel> models = new ArrayList<>();

    private DebugPanel(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DebugPanel getInstance(Context context) {
        if (instance == null) {
            instance = new DebugPanel(context);
        }
        return instance;
    }

    /** adds a model to the panel, in place of an earlier one with the same title */
    public synchronized DebugPanel addModel(DebugModel model) {
        for (int i = 0; i < models.size(); i++) {
            if (String.valueOf(models.get(i).getTitle()).equals(String.valueOf(model.getTitle()))) {
                models.set(i, model);
                return this;
            }
        }
        models.add(model);
        return this;
    }

    /** opens the panel */
    public void show() {
        Intent intent = new Intent(context, DebugToolsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    synchronized List<DebugModel> models() {
        return Collections.unmodifiableList(new ArrayList<>(models));
    }
}
