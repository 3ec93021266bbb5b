package com.orhanobut.logger;

/** Stand-in for the Orhanobut Logger under its obfuscated name: hands on to Logger. */
public final class d_2 {
    private d_2() {
    }

    public static void a(Object msg) {
        Logger.a(msg);
    }

    public static void a(String message, Object... args) {
        Logger.a(message, args);
    }

    public static void a(Throwable t, String message) {
        Logger.e(t, message);
    }
}
