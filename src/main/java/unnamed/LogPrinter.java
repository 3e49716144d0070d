/*
 * Declares the operations LoggerFacade forwards to: levelled messages with format arguments, dumps
 * of JSON, XML and objects, a raw priority call, and registration of adapters. withTag returns the
 * printer to use for a tagged call.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface LogPrinter {
    void logVerbose(@NonNull String message, @Nullable Object... args);

    void logJson(@Nullable String json);

    /**
     * The logType value is a priority such as LoggerFacade.VERBOSE through ASSERT (2 to 7), passed
     * through unchanged by LoggerFacade.logLine.
     */
    void logInternal(int logType,
                     @Nullable String key, @Nullable String msg, @Nullable Throwable tr);

    void clearAdapters();

    void logObject(@Nullable Object msg);

    void logError(@NonNull String message, @Nullable Object... args);

    void logWarning(@NonNull String message, @Nullable Object... args);

    LogPrinter withTag(@Nullable String tag);

    void logInfo(@NonNull String message, @Nullable Object... args);

    void logDebug(@NonNull String message, @Nullable Object... args);

    void logXml(@Nullable String xml);

    void addAdapter(@NonNull ILogAdapter adapter);

    void logWtf(@NonNull String message, @Nullable Object... args);

    void logThrowable(@Nullable Throwable message, @NonNull String msg, @Nullable Object... args);
}
