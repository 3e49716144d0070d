/*
 * Holds the minimum priority that Logger lets through. The constructor parses a decoded
 * configuration string into one of the android.util.Log levels. Remote logging is always off and
 * file logging is always on.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

/**
 * 日志级别配置
 */
class LogLevelConfig {
  // 高于所有日志级别，默认不输出日志
  private final int initialLevel = 100;
  private final boolean fileEnabled;
  /**
   * 配置的日志级别
   */
  private int level;
  private final boolean consoleEnabled;

  LogLevelConfig() {
    level = initialLevel;
    consoleEnabled = false;
    fileEnabled = true;
    parseLevel();
  }

  private synchronized void parseLevel() {
    final String levelConfig = StringDecoder.decode(new byte[]{}, new byte[]{});
    // A null value, or a value that matches none of the names below, leaves the level at 100, so
    // every check fails.
    if (levelConfig == null) {
      return;
    }
    if (levelConfig.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
      level = Logger.ASSERT;
    } else if (levelConfig.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
      level = Logger.ERROR;
    } else if (levelConfig.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
      level = Logger.WARN;
    } else if (levelConfig.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
      level = Logger.INFO;
    } else if (levelConfig.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
      level = Logger.DEBUG;
    } else if (levelConfig.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
      level = Logger.VERBOSE;
    }
  }

  final boolean isLevelEnabled(final int tryLevel) {
    // Higher priorities pass. With the level at WARN (5), WARN and ERROR are logged but DEBUG (3)
    // is not.
    return tryLevel >= level;
  }

  final boolean isRemoteLoggingEnabled() {
    return false;
  }

  final boolean isLocalLoggingEnabled() {
    return fileEnabled;
  }
}
