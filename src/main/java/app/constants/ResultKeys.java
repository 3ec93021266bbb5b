/*
 * Names of keys read from JSON answers. resultKey and resultValueKey hold the same name, and so
 * does each error key and its Alt twin.
 */
package app.constants;

public class ResultKeys {
    public static String resultKey = "result";
    public static String userDigitKey = "user_digit";
    public static String resultValueKey = "result";
    public static String errorDescriptionKey = "error_description";
    public static String errorCodeKey = "error_code";
    public static String errorCodeAltKey = "error_code";
    public static String errorKey = "error";
    public static String errorDescriptionAltKey = "error_description";
}
