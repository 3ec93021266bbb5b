package com.orhanobut.logger;

import android.util.Log;

/**
 * Stand-in for the Orhanobut Logger's printer: formats a message and hands it to the settings'
 * adapter under the tag given to init, unless the level is NONE.
 */
class LoggerPrinter implements Printer {
    private String tag = "PRETTYLOGGER";
    private final Settings settings = new Settings();

    @Override
    public Settings init(String tag) {
        this.tag = tag;
        return settings;
    }

    @Override
    public void d(Object object) {
        // An array logs as type and hash here; Logger prints its contents.
        if (enabled()) settings.getLogAdapter().d(tag, String.valueOf(object));
    }

    @Override
    public void e(Throwable t, String message, Object... args) {
        if (!enabled()) return;
        String text = format(message, args);
        if (t != null) text = text + " : " + Log.getStackTraceString(t);
        settings.getLogAdapter().e(tag, text);
    }

    @Override
    public void d(String message, Object... args) {
        if (enabled()) settings.getLogAdapter().d(tag, format(message, args));
    }

    private boolean enabled() {
        return settings.getLogLevel() != LogLevel.NONE;
    }

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? String.valueOf(message) : String.format(message, args);
    }
}
