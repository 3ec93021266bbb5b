package com.talvefen.sdk.util;

import org.json.JSONObject;

/** JSON helpers of the SDK. */
public class JsonUtil {
    /** Failure text the login gives when the cloud cannot be reached. */
    public static final String NETWORK_ERROR_TEXT = "网络错误，请检查网络";
    /** Failure text the login gives when the cloud refuses the account or password. */
    public static final String CREDENTIALS_ERROR_TEXT = "用户名或者密码错误";

    public static final int CODE_NETWORK_ERROR = 1000;
    public static final int CODE_CREDENTIALS_ERROR = 1001;
    public static final int CODE_UNKNOWN = -1;

    /**
     * The error code a failure carries: the error_code of an API error answer
     * ({"error":...,"error_code":N,...}), 1000 for the network failure text, 1001 for the wrong
     * credentials text, -1 for anything else.
     */
    public static int getResultCode(String text) {
        if (text == null) return CODE_UNKNOWN;
        String s = text.trim();
        // Only text starting with "{" is tried as JSON. For example, {"error":"x","error_code":20}
        // gives 20.
        if (s.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(s);
                // A non-numeric error_code gives -1. JSON without error_code falls through to the
                // text checks.
                if (json.has("error_code")) return json.optInt("error_code", CODE_UNKNOWN);
            } catch (Exception e) {
                // not JSON after all
            }
        }
        // The texts must match exactly after trimming; any other wording gives -1.
        if (s.equals(NETWORK_ERROR_TEXT)) return CODE_NETWORK_ERROR;
        if (s.equals(CREDENTIALS_ERROR_TEXT)) return CODE_CREDENTIALS_ERROR;
        return CODE_UNKNOWN;
    }
}
