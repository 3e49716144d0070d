/*
 * Builds a non-null AdLoaderContract for a given Context and RefreshLayout container.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface AdProviderFactory {
    @NonNull
    AdLoaderContract create(@NonNull Context context, @NonNull RefreshLayout container);
}
