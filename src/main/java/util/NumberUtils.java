/*
 * Only non-null strings of digits 0-9 pass, so "" and "-1" fail.
 */
package util;

public class NumberUtils {

    public static boolean isNumeric(String s) {
        return s != null && s.matches("\\d+");
    }
}
