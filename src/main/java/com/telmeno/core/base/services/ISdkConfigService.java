package com.telmeno.core.base.services;

import android.content.Context;

/** Counters the SDK keeps for the ads of today. */
public interface ISdkConfigService {
    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);
}
