/*
 * Contract for initializing with a non-null context and init parameters.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface AdInitCallback {
    void init(@NonNull Context context, @NonNull InitParams params);
}
