package util;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** A mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String s) {
        // Exactly 11 digits with a leading 1. Spaces, "+" or a country code fail.
        return s != null && s.matches("1\\d{10}");
    }
}
