/*
 * A plain data holder with public fields and no logic, filled and read by other code. Readings
 * such as temperature, humidity, pm25, co2 and voc are kept as strings, so any parsing is left to
 * whoever reads them.
 */
package model;

/** One thermostat or room unit of a gateway, as read from the gateway's status. */
public class RawThermostatInfo {
    public String id;
    public String name;
    public boolean switchOn;
    public boolean active;
    public String mode;
    public String fanSpeed;
    public boolean freshAir;
    public String temperature;
    public String humidity;
    public String pm25;
    public String co2;
    public String voc;

    public String thermostatId;
    public String title;
    public boolean online;
    public boolean power;
    public boolean away;
    public String unit;
    public String lowPowerWarning;
    public String targetTemperature;
    public String currentTemperature;
    public String minTemperature;
    public String maxTemperature;
    public String partNum;
}
