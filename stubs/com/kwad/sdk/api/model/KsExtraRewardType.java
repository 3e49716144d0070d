/* Stand-in for the Kuaishou (kwad) ad SDK (com.kwad, closed AAR, not served): called members only. */
package com.kwad.sdk.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Kind of an extra reward (an int annotation). */
@Retention(RetentionPolicy.SOURCE)
public @interface KsExtraRewardType {
}
