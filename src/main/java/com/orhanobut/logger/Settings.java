/*
 * Holds logger options with defaults: two methods, thread info shown, offset zero and level FULL.
 * logLevel returns the same instance, so it can be chained straight after Logger.init.
 */
package com.orhanobut.logger;

public final class Settings {

    private int methodCount = 2;
    private boolean showThreadInfo = true;
    private int methodOffset = 0;
    private LogAdapter logAdapter;
    private LogLevel logLevel = LogLevel.FULL;

    public LogAdapter getLogAdapter() {
        // Lazily creates the logcat adapter on the first call, so every later call returns that
        // same instance.
        if (logAdapter == null) {
            logAdapter = new AndroidLogAdapter();
        }
        return logAdapter;
    }

    public Settings logLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public int getMethodCount() {
        return methodCount;
    }

    public int getMethodOffset() {
        return methodOffset;
    }

    public boolean isShowThreadInfo() {
        return showThreadInfo;
    }
}
