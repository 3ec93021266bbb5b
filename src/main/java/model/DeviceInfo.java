package model;

import java.util.List;

/** A device record as the cloud's device list returns it; a gateway carries its children. */
public class DeviceInfo {
    public String id;
    public String title;
    public int companyId;
    /** Thermostat model, or the gateway's type 1 to 4. */
    public int type;
    /** 1 when online. */
    public int online;
    public String status;
    /**
     * A gateway's children. Both lists stay null unless filled, so check them before iterating.
     */
    public List<RawThermostatInfo> thermostats;
    public List<RawReceiverInfo> receivers;
}
