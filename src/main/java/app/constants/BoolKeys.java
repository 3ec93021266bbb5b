/*
 * Holds the string that ApiResult uses as the false result.
 */
package app.constants;

public class BoolKeys {
    public static String falseValue = "false";
}
