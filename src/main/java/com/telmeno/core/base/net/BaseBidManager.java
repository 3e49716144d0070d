package com.telmeno.core.base.net;

import android.content.Context;

/**
 * Base of the server-to-server bid managers: keeps the application context and names the log tag.
 */
public abstract class BaseBidManager {

    protected final Context context;

    protected BaseBidManager(Context context) {
        this.context = context;
    }

    protected abstract String getTag();
}
