/*
 * Wi-Fi network name with its signal level, sorted ascending by level. Comparing 40 with 70 gives
 * -30, so 40 comes first.
 */
package com.talvefen.saswell.model.domain;

public class SsidInfo implements Comparable<SsidInfo> {
    public String ssid;
    public int signalLevel;

    @Override
    public int compareTo(SsidInfo another) {
        return signalLevel - another.signalLevel;
    }
}
