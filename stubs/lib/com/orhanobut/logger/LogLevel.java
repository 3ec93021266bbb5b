package com.orhanobut.logger;

/** Stand-in for the Orhanobut Logger's log level: FULL prints, NONE prints nothing. */
public enum LogLevel {
    FULL, NONE
}
