/*
 * Checkable item pairing a week string with a display title, both set through its constructor.
 * toString gives a debug form with both strings quoted.
 */
package com.talvefen.saswell.model.domain;

import java.io.Serializable;

public class ProgramWeekSelectItemInfo implements Serializable {
    public String week;
    public String itemTitle;
    public boolean isChecked;

    public ProgramWeekSelectItemInfo(String week, String itemTitle, boolean isChecked) {
        this.week = week;
        this.itemTitle = itemTitle;
        this.isChecked = isChecked;
    }

    @Override
    public String toString() {
        return "ProgramWeekSelectItemInfo{" +
                "week='" + week + '\'' +
                ", itemTitle='" + itemTitle + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
