/*
 * Names of the form parameters sent to the service. The fields are public static and not final, so
 * any code can reassign them, and the change applies to every caller.
 */
package app.constants;

public class RequestKeys {
    public static String formatKey = "format";
    public static String timestampKey = "timestamp";
    public static String deviceIdKey = "device_id";
    public static String titleKey = "title";
    public static String typeKey = "type";
    public static String tokenKey = "token";
    public static String emailKey = "email";
    public static String passwordKey = "password";
    public static String clientIdKey = "client_id";
    public static String responseTypeKey = "response_type";
    public static String userIdKey = "userId";
    public static String passwdKey = "passwd";
    public static String redirectUriKey = "redirect_uri";
}
