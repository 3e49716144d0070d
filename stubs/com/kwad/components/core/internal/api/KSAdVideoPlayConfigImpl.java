/* Stand-in for the Kuaishou (kwad) ad SDK (com.kwad, closed AAR, not served): called members only. */
package com.kwad.components.core.internal.api;

import com.kwad.sdk.api.KsVideoPlayConfig;

public class KSAdVideoPlayConfigImpl extends KsVideoPlayConfig {
}
