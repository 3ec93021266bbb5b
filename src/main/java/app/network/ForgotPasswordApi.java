/*
 * Posts a forgot-password request with the email as its only form field and maps the JSON reply
 * onto a ForgotPasswordResult. requestForgotPassword builds the URL and field, and postUserRequest
 * sends them on a new DefaultHttpClient after logging the request as a query string. The HTTP
 * status is never checked; the JSON body alone decides the result, and exceptions outside the
 * inner catch leave unchanged through rethrow.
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
import org.json.JSONObject;

import app.constants.RequestKeys;
import app.constants.ResultKeys;
import app.model.ForgotPasswordResult;
import app.net.entity.EntityReader;

public class ForgotPasswordApi {
    public static ForgotPasswordResult requestForgotPassword(String email) {
        String baseUrl = "https://api.iot.example/v1.0/user/";
        String forgotPasswordUrl = baseUrl + "forgotpwd";
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(RequestKeys.emailKey, email));
        return postUserRequest(params, forgotPasswordUrl);
    }

    private static ForgotPasswordResult postUserRequest(
            List<NameValuePair> params, String url) {
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            List<NameValuePair> entityParams = new ArrayList<NameValuePair>();
            StringBuffer sb = new StringBuffer();
            sb.append(url);
            sb.append("?"); //$NON-NLS-1$
            for (NameValuePair nameValuePair : params) {
                entityParams.add(nameValuePair);
                sb.append(nameValuePair.getName());
                sb.append("="); //$NON-NLS-1$
                sb.append(nameValuePair.getValue());
                sb.append("&"); //$NON-NLS-1$
            }
            Log.i("SNUserConfigurationAPI",
                    "request url is: " + sb.toString());
            httpPost.setEntity(new UrlEncodedFormEntity(entityParams, HTTP.UTF_8));
            HttpResponse httpResponse = httpClient.execute(httpPost);

            JSONObject jsonObject = EntityReader.readJson(httpResponse.getEntity());

            ForgotPasswordResult forgotpasswordResult = new ForgotPasswordResult();
            // getString throws when the result key is absent, and that exception is the cue to
            // look for an error instead.
            try {
                forgotpasswordResult.result = jsonObject.getString(ResultKeys.resultKey);

            } catch (Exception e) {
                // A null body object makes the getString above throw NullPointerException and ends
                // here with both fields null; the error test searches the whole JSON text, so the
                // key name appearing inside any value also passes.
                if (jsonObject == null || jsonObject.toString().indexOf(ResultKeys.errorKey) == -1)
                    return forgotpasswordResult;

                // The value is discarded, but getString throws if the error key is not a top-level
                // key, and that exception escapes through rethrow.
                jsonObject.getString(ResultKeys.errorKey);

                // error receives the alternate error code, not the value under the error key.
                forgotpasswordResult.error = jsonObject.getString(ResultKeys.errorCodeAltKey);

            }
            return forgotpasswordResult;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any checked throwable pass out without being wrapped.
        throw (T) thrown;
    }
}
