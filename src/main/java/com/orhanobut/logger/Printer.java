package com.orhanobut.logger;

public interface Printer {

  /**
   * Returns the settings object so callers can chain changes such as the log level.
   */
  Settings init(String tag);

  /**
   * Logs an object.
   */
  void d(Object object);

  /**
   * Logs a message with an optional throwable.
   */
  void e(Throwable t, String message, Object... args);

  /**
   * Logs a formatted message.
   */
  void d(String message, Object... args);
}
