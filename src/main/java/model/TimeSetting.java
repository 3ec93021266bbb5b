package model;

/** A date and time of day, as the gateway's clock takes it. */
public class TimeSetting {
    public int year;
    /**
     * month runs 1 to 12, not Calendar's 0 to 11. DateUtil does the shift.
     */
    public int month;
    public int day;
    public int hour;
    public int minute;
}
