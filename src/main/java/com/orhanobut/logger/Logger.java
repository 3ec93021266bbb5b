package com.orhanobut.logger;

/**
 * Logger is a wrapper of {@link android.util.Log}
 */
public final class Logger {

  /**
   * Shared by every static call; init replaces it, so settings taken from the earlier printer no
   * longer apply.
   */
  private static Printer printer = new LoggerPrinter();

  private Logger() {
    /* no instance */
  }

  /**
   * It is used to get the settings object in order to change settings
   *
   * @return the settings object
   */
  public static Settings init(String tag) {
    // A fresh printer is created before init, so each call to init starts from default settings
    // rather than the previous ones.
    printer = new LoggerPrinter();
    return printer.init(tag);
  }

  /**
   * Logs the given object through the current printer.
   */
  public static void d(Object msg) {
        printer.d(msg);
  }

  /**
   * Logs a message without a throwable.
   */
  public static void e(String message, Object... args) {
        // Passes a null throwable, so this goes to the same printer method as e(Throwable, ...)
        // but without a stack trace.
        printer.e(null, message, args);
  }

  /**
   * Logs a message together with the given throwable.
   */
  public static void e(Throwable t, String message, Object... args) {
    printer.e(t, message, args);
  }

    /**
     * Logs a formatted message through the current printer.
     */
    public static void d(String message, Object... args) {
        // Goes to the message-and-arguments overload, not the throwable one that e(String,
        // Object...) uses.
        printer.d(message, args);
    }
}
