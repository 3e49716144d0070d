/*
 * Wraps android.util.Log in static methods, one group per priority. Each method first checks the
 * shared LogLevelConfig threshold. Only if the check passes does it build a tag and forward the
 * message to the matching Log call. The tag joins a decoded prefix, the given name and, when an
 * object is passed, that object's class name and the calling method's name.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

/**
 * 日志输出工具类，对于android的log输出做了一层封装，主要是增加了对类名的记录
 */
public final class Logger {
  /**
   * Priority constant for println. The numbers match those in the native
   * headers.
   */
  public static final int VERBOSE = android.util.Log.VERBOSE;
  public static final int DEBUG = android.util.Log.DEBUG;
  public static final int INFO = android.util.Log.INFO;
  public static final int WARN = android.util.Log.WARN;
  public static final int ERROR = android.util.Log.ERROR;
  public static final int ASSERT = android.util.Log.ASSERT;

  public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

  /**
   * 配置日志各种参数
   */
  private static LogLevelConfig config = new LogLevelConfig();

  /**
   * 构建日志的打印信息
   */
  private final static String buildTag(final String name, final Object obj) {
    // Stack frame 0 is buildTag and frame 1 is the public Logger method, so frame 2 is the method
    // that called Logger. The class name comes from obj, which need not be the caller's class. If
    // anything throws, the catch returns the tag as built so far, which then lacks the name.
    String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    try {
      // The Throwable and name-only overloads pass null, so their tags never carry class or method
      // details.
      if (obj != null) {
        tag += obj.getClass().getName();
        tag += StringDecoder.decode(new byte[]{}, new byte[]{});
        tag += new Exception().getStackTrace()[2].getMethodName();
        tag += StringDecoder.decode(new byte[]{}, new byte[]{});
      }

      tag += name;
    } catch (Exception e) {
    }

    return tag;
  }

  public final static void debug(final String name, final String message) {
    // The level is checked before buildTag, so filtered calls never pay for creating an Exception
    // to read the stack.
    if (config.isLevelEnabled(Logger.DEBUG)) {
      android.util.Log.d(buildTag(name, null), message);
    }
  }

  public final static void debug(final String name, final String message, final Object obj) {
    if (config.isLevelEnabled(Logger.DEBUG)) {
      android.util.Log.d(buildTag(name, obj), message);
    }
  }

  public final static void debug(final String name, final String message, final Throwable throwable) {
    if (config.isLevelEnabled(Logger.DEBUG)) {
      android.util.Log.d(buildTag(name, null), message, throwable);
    }
  }

  public final static void error(final String name, final String message) {
    if (config.isLevelEnabled(Logger.ERROR)) {
      android.util.Log.e(buildTag(name, null), message);
    }
  }

  public final static void error(final String name, final String message, final Object obj) {
    if (config.isLevelEnabled(Logger.ERROR)) {
      android.util.Log.e(buildTag(name, obj), message);
    }
  }

  public final static void error(final String name, final String message, final Throwable throwable) {
    if (config.isLevelEnabled(Logger.ERROR)) {
      android.util.Log.e(buildTag(name, null), message, throwable);
    }
  }

  /**
   * No level check is applied; the trace text is always produced.
   */
  public final static String getStackTraceString(final Throwable tr) {
    return android.util.Log.getStackTraceString(tr);
  }

  public final static void info(final String name, final String message) {
    if (config.isLevelEnabled(Logger.INFO)) {
      android.util.Log.i(buildTag(name, null), message);
    }
  }

  public final static void info(final String name, final String message, final Object obj) {
    if (config.isLevelEnabled(Logger.INFO)) {
      android.util.Log.i(buildTag(name, obj), message);
    }
  }

  public final static void info(final String name, final String message, final Throwable throwable) {
    if (config.isLevelEnabled(Logger.INFO)) {
      android.util.Log.i(buildTag(name, null), message, throwable);
    }
  }

  public final static boolean isRemoteLoggingEnabled() {
    return config.isRemoteLoggingEnabled();
  }

  /**
   * Asks Android's own per-tag setting directly, independent of the configured level.
   */
  public final static boolean isLoggable(final String tag, final int level) {
    return android.util.Log.isLoggable(tag, level);
  }

  public final static boolean isLocalLoggingEnabled() {
    return config.isLocalLoggingEnabled();
  }

  public final static int println(final int priority, final String tag, final String header) {
    if (config.isLevelEnabled(priority)) {
      // Log.println returns the number of bytes written. The -1 below signals that the configured
      // level filtered the message.
      return android.util.Log.println(priority, buildTag(tag, null), header);
    } else {
      return -1;
    }
  }

  public final static void verbose(final String name, final String message) {
    if (config.isLevelEnabled(Logger.VERBOSE)) {
      android.util.Log.v(buildTag(name, null), message);
    }
  }

  public final static void verbose(final String name, final String message, final Object obj) {
    if (config.isLevelEnabled(Logger.VERBOSE)) {
      android.util.Log.v(buildTag(name, obj), message);
    }
  }

  public final static void verbose(final String name, final String message, final Throwable throwable) {
    if (config.isLevelEnabled(Logger.VERBOSE)) {
      android.util.Log.v(buildTag(name, null), message, throwable);
    }
  }

  public final static void warn(final String name, final String message) {
    if (config.isLevelEnabled(Logger.WARN)) {
      android.util.Log.w(buildTag(name, null), message);
    }
  }

  public final static void warn(final String name, final String message, final Object obj) {
    if (config.isLevelEnabled(Logger.WARN)) {
      android.util.Log.w(buildTag(name, obj), message);
    }
  }

  public final static void warn(final String name, final String message, final Throwable throwable) {
    if (config.isLevelEnabled(Logger.WARN)) {
      android.util.Log.w(buildTag(name, null), message, throwable);
    }
  }
}
