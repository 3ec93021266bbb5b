package com.orhanobut.logger;

/** Stand-in for the Orhanobut Logger's output adapter: one method a level (see AndroidLogAdapter). */
public interface LogAdapter {
    void a(String tag, String message);

    void b(String tag, String message);

    void c(String tag, String message);

    void d(String tag, String message);

    void e(String tag, String message);

    void f(String tag, String message);
}
