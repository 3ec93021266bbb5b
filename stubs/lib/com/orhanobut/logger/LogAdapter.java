package com.orhanobut.logger;

/** Stand-in for the Orhanobut Logger's output adapter: one method a level (see AndroidLogAdapter). */
public interface LogAdapter {
    void w(String tag, String message);

    void i(String tag, String message);

    void e(String tag, String message);

    void v(String tag, String message);

    void wtf(String tag, String message);

    void d(String tag, String message);
}
