package com.telmeno.core.base.services;

import android.content.Context;

/** Counters the SDK keeps for the ads of today. */
public interface ISdkConfigService {
    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);

    /** Counts one more ad shown today (the ad core, at each impression); today's count after it. */
    int addAdShowTimes(Context context);

    /** Counts one more ad click today (the ad core, at each click); today's count after it. */
    int addAdClickTimes(Context context);
}
