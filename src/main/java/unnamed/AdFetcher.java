/*
 * Declares one abstract fetch step that subclasses implement for a context, a type tag and update
 * info.
 */
package unnamed;

import android.content.Context;

public abstract class AdFetcher {
    public abstract void fetch(Context context, String typeTag, UpdateInfo info);
}
