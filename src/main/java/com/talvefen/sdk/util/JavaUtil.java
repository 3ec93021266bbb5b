package com.talvefen.sdk.util;

import org.json.JSONObject;

/** Plain Java helpers of the SDK. */
public class JavaUtil {

    /**
     * The session token of a v1 login answer ({"result":true,"token":"...",...}); null when the
     * answer is not JSON or carries no token (an error answer).
     */
    public static String getV1Token(String data) {
        if (data == null) return null;
        try {
            JSONObject json = new JSONObject(data);
            // An empty token is treated like a missing one, and the result is null.
            String token = json.optString("token", "");
            return token.isEmpty() ? null : token;
        } catch (Exception e) {
            return null;
        }
    }
}
