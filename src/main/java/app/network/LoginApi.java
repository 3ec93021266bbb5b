/*
 * Logs a user in through an OAuth2 authorize endpoint and cuts a token out of the text reply.
 * requestAuthorize posts client id, response type, user id, password and redirect URI as a form
 * with 10-second connection and socket timeouts, and returns the raw body. getToken calls it and
 * slices the token and expiry out of the body by fixed markers, returning them joined by a comma,
 * or null. Exceptions escape unchanged through rethrow.
 */
package app.network;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

import app.constants.RequestKeys;
import app.net.entity.EntityReader;
import com.orhanobut.logger.Logger;

public class LoginApi {
    private static String logTag = "SNLoginAPI";

    public static String requestAuthorize(String userId, String password,
                                          boolean logFlag) {
        try {
            HttpClient httpClient = new DefaultHttpClient();
            // Both values are milliseconds: connecting fails after 10 seconds, and so does any
            // read that waits that long for data.
            httpClient.getParams().setParameter("http.connection.timeout", 10000);
            httpClient.getParams().setParameter("http.socket.timeout", 10000);
            HttpPost httpPost = new HttpPost("https://api.iot.example/oauth2/authorize");
            List<NameValuePair> entityParams = new ArrayList<NameValuePair>();
            List<NameValuePair> params = buildAuthParams(userId, password);
            StringBuffer sb = new StringBuffer();
            sb.append("https://api.iot.example/oauth2/authorize");
            sb.append("?"); //$NON-NLS-1$
            for (NameValuePair nameValuePair : params) {
                entityParams.add(nameValuePair);
                sb.append(nameValuePair.getName());
                sb.append("="); //$NON-NLS-1$
                // the password is kept out of the log
                sb.append(RequestKeys.passwdKey.equals(nameValuePair.getName())
                        ? "***" : nameValuePair.getValue());
                sb.append("&"); //$NON-NLS-1$
            }
            // The masked request goes to both Android Log and Logger whatever logFlag says.
            Log.d(logTag, "request 登录url: " + sb.toString());
            Logger.d("request 登录url: " + sb.toString());
            httpPost.setEntity(new UrlEncodedFormEntity(entityParams, HTTP.UTF_8));

            // Timing starts just before execute, so the logged time covers the request up to the
            // response headers, not reading the body.
            long startTime = System.currentTimeMillis();
            HttpResponse httpResponse = httpClient.execute(httpPost);

            // The whole status line text is compared, so a different protocol version or reason
            // phrase also counts as not OK and is logged.
            if (logFlag && !httpResponse.getStatusLine().toString().equals("HTTP/1.1 200 OK")) {
                Log.d(logTag, "response status : " + httpResponse.getStatusLine());
            }

            if (logFlag) {
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                Log.d(logTag, "request time is : " + elapsed);
            }

            // The body is returned for any status, so an error page reaches getToken as plain
            // text.
            String result = EntityReader.readText(httpResponse.getEntity());
            if (logFlag) {
                Log.d(logTag, "result:" + result);
            }

            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The order here fixes the order of form fields and of the logged query string; client id and
     * redirect URI are constant values.
     */
    private static List<NameValuePair> buildAuthParams(String userId, String password) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(RequestKeys.clientIdKey, "YOUR_CLIENT_ID"));
        params.add(new BasicNameValuePair(RequestKeys.responseTypeKey, "token"));
        params.add(new BasicNameValuePair(RequestKeys.userIdKey, userId));
        params.add(new BasicNameValuePair(RequestKeys.passwdKey, password));
        params.add(new BasicNameValuePair(RequestKeys.redirectUriKey, "http://localhost.com:8080/testCallBack.action"));
        return params;
    }

    /**
     * 返回授权token
     */
    public static String getToken(String userId, String password,
                                  boolean logFlag) {
        String answer = LoginApi.requestAuthorize(userId, password,
                logFlag);
        String token = null;

        // The reply must contain both "token" and "expires_in" before any slicing is tried;
        // otherwise token stays null.
        if (answer != null) {
            int tokenIndex = answer.indexOf("token");
            int expiresIndex = answer.indexOf("expires_in");
            if (expiresIndex != -1 && tokenIndex != -1) {
                int tokenStart = answer.indexOf("token:");
                int tokenEnd = answer.indexOf("<br/>");
                int expiresEnd = answer.indexOf("</center>");
                // without its markers in this order the answer carries no token
                if (tokenStart == -1 || tokenEnd < tokenStart + 6 || expiresEnd < tokenEnd + 16) {
                    return null;
                }

                // The token runs from 6 characters past "token:" to "<br/>", and the expiry from
                // 16 characters past "<br/>" up to "</center>";
                // "token:abc<br/>expires_in:3600</center>" gives "abc,3600".
                token = answer.substring(tokenStart + 6, tokenEnd).concat(","); //$NON-NLS-1$ //$NON-NLS-2$
                token = token.concat(answer.substring(tokenEnd + 16, expiresEnd));
            }
        }
        return token;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets the caught throwable leave as is without being wrapped.
        throw (T) thrown;
    }

}
