/*
 * Single-method sink for log messages, taking a priority, an optional tag and a required message.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Logger {
    void log(int priority, @Nullable String tag, @NonNull String message);
}
