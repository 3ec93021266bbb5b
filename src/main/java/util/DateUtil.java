/*
 * Converts between Calendar's months, counted from 0, and the 1 to 12 months of TimeSetting, in
 * the default time zone.
 */
package util;

import java.util.Calendar;

import model.TimeSetting;

public class DateUtil {

    public static TimeSetting getCurrentTime() {
        Calendar c = Calendar.getInstance();
        TimeSetting time = new TimeSetting();
        time.year = c.get(Calendar.YEAR);
        time.month = c.get(Calendar.MONTH) + 1;
        time.day = c.get(Calendar.DAY_OF_MONTH);
        time.hour = c.get(Calendar.HOUR_OF_DAY);
        time.minute = c.get(Calendar.MINUTE);
        return time;
    }

    /** Days in a month, month 1 to 12. */
    public static int getDaysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Clearing first keeps no time fields from now. For 2024, month 2 becomes Calendar month
        // 1, day 1, and getActualMaximum gives 29.
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
