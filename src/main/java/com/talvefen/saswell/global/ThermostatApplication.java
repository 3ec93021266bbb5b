/*
 * On process start, after the base application setup, replaces the logger with a fresh one that
 * has a fixed tag and level NONE.
 */
package com.talvefen.saswell.global;

import com.orhanobut.logger.LogLevel;

import global.GlobalApplication;

public class ThermostatApplication extends GlobalApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        com.orhanobut.logger.Logger.init("SASWELL_THERMOSTAT").logLevel(LogLevel.NONE);
    }
}
