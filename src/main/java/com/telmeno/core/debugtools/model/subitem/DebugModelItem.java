package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;

/**
 * One line of a debug panel: a title, the value shown under it, and what a tap on it does.
 */
public abstract class DebugModelItem {

    public abstract String title();

    public abstract String value();

    public abstract void onClick(Context context);
}
