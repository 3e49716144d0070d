/*
 * Builds its view in code from a snapshot of DebugPanel's models taken in onCreate: a bold header
 * per model, then a bold title and a tappable value per item, all in one vertical list inside a
 * ScrollView. Models added to the panel later appear only when the activity is created again.
 */
package com.telmeno.core.debugtools;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

/**
 * Shows the debug models given to {@link DebugPanel}: each model's title, then each item's title and value;
 * a tap on an item runs its action.
 */
public class DebugToolsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 12dp to pixels, e.g. density 2.0 gives 24px; the same value pads the list and
        // separates items.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(pad, pad, pad, pad);
        for (DebugModel model : DebugPanel.getInstance(this).models()) {
            TextView header = new TextView(this);
            header.setText(model.getTitle());
            header.setTextSize(18);
            header.setTypeface(Typeface.DEFAULT_BOLD);
            header.setTextColor(Color.BLACK);
            list.addView(header);
            for (DebugModelItem item : model.getItems()) {
                TextView title = new TextView(this);
                title.setText(item.title());
                title.setTextColor(Color.DKGRAY);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                title.setPadding(0, pad, 0, 0);
                TextView value = new TextView(this);
                value.setText(item.value());
                value.setTextColor(Color.DKGRAY);
                // The tap passes this Activity as the context, so an item's action gets an
                // Activity context rather than the application one.
                value.setOnClickListener(v -> item.onClick(this));
                list.addView(title);
                list.addView(value);
            }
        }
        // The ScrollView takes the list as its single child, letting a long panel scroll.
        ScrollView scroll = new ScrollView(this);
        scroll.setBackgroundColor(Color.WHITE);
        scroll.addView(list);
        setContentView(scroll);
    }
}
