/*
 * Contract to initialize and release an SDK, each reporting to BidCallback.
 */
package unnamed;

import android.content.Context;

public interface SdkLifecycle {
    void initSdk(Context context, BidCallback callback);
    void releaseSdk(Context context, BidCallback callback);
}
