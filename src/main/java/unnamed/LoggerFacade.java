/*
 * Gives static logging calls that each forward to one shared LogPrinter, which is a DefaultLogger
 * until setLogger replaces it. Adapters and replacement printers pass through LoggerWrapper.wrap
 * first, so a null argument throws NullPointerException before any state changes.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LoggerFacade {

  /**
   * These values equal android.util.Log's priority constants, VERBOSE (2) through ASSERT (7).
   */
  public static final int VERBOSE = 2;
  public static final int DEBUG = 3;
  public static final int INFO = 4;
  public static final int WARN = 5;
  public static final int ERROR = 6;
  public static final int ASSERT = 7;

  static
  private
  @NonNull
  LogPrinter logger = new DefaultLogger();

  private LoggerFacade() {
    // Utility class
  }

  public static void addAdapter(@NonNull ILogAdapter adapter) {
    logger.addAdapter(LoggerWrapper.wrap(adapter));
  }

  public static void clear() {
    logger.clearAdapters();
  }

  public static void json(@Nullable String json) {
    logger.logJson(json);
  }

  public static void logObject(@Nullable Object obj) {
    logger.logObject(obj);
  }

  public static void warn(@NonNull String message, @Nullable Object... args) {
    logger.logWarning(message, args);
  }

  /**
   * The error method goes through logThrowable with a null throwable, not through logError.
   */
  public static void error(@NonNull String message, @Nullable Object... args) {
    logger.logThrowable(null,message, args);
  }

  public static void errorWithThrowable(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args) {
    logger.logThrowable(throwable, message, args);
  }

  public static void info(@NonNull String message, @Nullable Object... args) {
    logger.logInfo(message, args);
  }

  public static void debug(@NonNull String message, @Nullable Object... args) {
    logger.logDebug(message, args);
  }

  /**
   * Despite its name, verbose logs its string as JSON through logJson, the same as json does.
   */
  public static void verbose(@Nullable String json) {
    logger.logJson(json);
  }

  /**
   * The assertion and wtf methods both reach logWtf.
   */
  public static void assertion(@NonNull String message, @Nullable Object... args) {
    logger.logWtf(message, args);
  }

  public static void wtf(@NonNull String message, @Nullable Object... args) {
    logger.logWtf(message, args);
  }

  public static void logLine(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable t) {
    logger.logInternal(priority, tag, message, t);
  }

  public static LogPrinter withTag(@Nullable String tag) {
    return logger.withTag(tag);
  }
  
  /**
   * The new printer serves every later facade call. Adapters added earlier went to the previous
   * printer and are not added to this one here.
   */
  public static void setLogger(@NonNull LogPrinter logger) {
    LoggerFacade.logger = LoggerWrapper.wrap(logger);
  }

}
