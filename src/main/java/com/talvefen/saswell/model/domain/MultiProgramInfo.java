/*
 * Selectable thermostat entry with an id, a title, a part number and checked and master flags. All
 * are set through the single constructor and stay public, so they can be changed later.
 */
package com.talvefen.saswell.model.domain;

import java.io.Serializable;

public class MultiProgramInfo implements Serializable {
    public String thermostatId;
    public String thermostatTitle;
    public boolean isChecked;
    public boolean isMaster;
    public String partNum;

    public MultiProgramInfo(String thermostatId, String thermostatTitle, boolean isChecked, boolean isMaster, String partNum) {
        this.thermostatId = thermostatId;
        this.thermostatTitle = thermostatTitle;
        this.isChecked = isChecked;
        this.isMaster = isMaster;
        this.partNum = partNum;
    }

    @Override
    public String toString() {
        // Each entry's text ends in a line break, so entries printed together fall on separate
        // lines. Unlike the other strings, partNum is printed without quotes.
        return "MultiProgramInfo{" +
                "thermostatId='" + thermostatId + '\'' +
                ", thermostatTitle='" + thermostatTitle + '\'' +
                ", isChecked=" + isChecked +
                ", isMaster=" + isMaster +
                ", partNum=" + partNum +
                '}' + '\n';
    }
}
