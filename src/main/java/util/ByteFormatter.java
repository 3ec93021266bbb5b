package util;

import java.util.Locale;

public class ByteFormatter {

    /** One field of a command as two decimal digits. */
    public static String format(int value) {
        // Locale.US keeps ASCII digits. 7 gives "07", and 123 stays "123".
        return String.format(Locale.US, "%02d", value);
    }
}
