/*
 * Sends device edit requests as form-encoded POSTs and turns the JSON reply into an
 * EditDeviceResult. Both public editDeviceName overloads go through postDeviceRequest, which gets
 * its fields from buildDeviceParams, logs the request as a query string with the token masked, and
 * executes it on a new DefaultHttpClient each call. Checked exceptions from the network or JSON
 * parsing are passed on unchanged by rethrow, so callers see them without a throws clause.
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

import app.constants.BoolKeys;
import app.constants.RequestKeys;
import app.constants.ResultKeys;
import app.model.EditDeviceResult;
import app.net.entity.EntityReader;
import util.RandomUtil;

public class DeviceApi {

    /**
     * action is appended to the devices path, so "edit" posts to the devices/edit endpoint.
     */
    private static EditDeviceResult postDeviceRequest(String action, String deviceId, String title,
                                                      String type, String token, boolean logFlag) {
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("https://api.iot.example/v1.0/devices/" + action);
            List<NameValuePair> entityParams = new ArrayList<>();
            List<NameValuePair> params = buildDeviceParams(deviceId, title, type, token);
            // The query string built here only feeds the log, ending with a trailing &; the actual
            // fields travel in the form entity set below.
            StringBuffer sb = new StringBuffer();
            sb.append("https://api.iot.example/v1.0/devices/" + action); //$NON-NLS-1$
            sb.append("?"); //$NON-NLS-1$
            for (NameValuePair nameValuePair : params) {
                entityParams.add(nameValuePair);
                sb.append(nameValuePair.getName());
                sb.append("="); //$NON-NLS-1$
                // the token is kept out of the log
                sb.append(RequestKeys.tokenKey.equals(nameValuePair.getName())
                        ? "***" : nameValuePair.getValue());
                sb.append("&"); //$NON-NLS-1$
            }
            Log.e("修改设备名称 url", sb.toString());
            httpPost.setEntity(new UrlEncodedFormEntity(entityParams, HTTP.UTF_8));

            HttpResponse httpResponse = httpClient.execute(httpPost);
            EditDeviceResult result = new EditDeviceResult();
            // Any status other than 200 gives code false, the status line as message and detail
            // 440, without reading the body.
            if (httpResponse.getStatusLine().getStatusCode() != 200) {
                result.setCode(BoolKeys.falseValue);
                result.setMessage(httpResponse.getStatusLine().toString());
                result.setDetail("440");
            } else {
                JSONObject jsonObject = EntityReader.readJson(httpResponse.getEntity());
                // A reply with a result entry returns that value as code; otherwise both the error
                // description and error code must be present, since getString throws JSONException
                // for a missing key and rethrow passes it on.
                if (jsonObject.has(ResultKeys.resultValueKey)) {
                    result.setCode(jsonObject.getString(ResultKeys.resultValueKey));
                } else {
                    result.setCode(BoolKeys.falseValue);
                    result.setMessage(jsonObject.getString(ResultKeys.errorDescriptionKey));
                    result.setDetail(jsonObject.getString(ResultKeys.errorCodeKey));
                }
            }
            return result;
        } catch (Throwable thrown) {
            // rethrow throws by itself, so this throw is never reached; it only lets the compiler
            // see that the method cannot fall through.
            throw rethrow(thrown);
        }
    }

    /**
     * Passes type as null, so the request carries no type field.
     */
    public static EditDeviceResult editDeviceName(String deviceId, String title, String token,
                                                  boolean logFlag) {
        return editDeviceName(deviceId, title, null, token, logFlag);
    }

    public static EditDeviceResult editDeviceName(String deviceId, String title, String type, String token,
                                                  boolean logFlag) {
        return postDeviceRequest("edit", deviceId, title, type, token, logFlag);
    }

    /**
     * Fields go in the order token, format=json, the value of RandomUtil.randomString(8) under the
     * timestamp key, then device id; title and type are added only when non-null, so title "Lamp"
     * with type null gives five fields.
     */
    private static List<NameValuePair> buildDeviceParams(String deviceId, String title, String type,
                                                         String token) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair(RequestKeys.tokenKey, token));
        params.add(new BasicNameValuePair(RequestKeys.formatKey, "json"));
        params.add(new BasicNameValuePair(RequestKeys.timestampKey,
                RandomUtil.randomString(8)));
        params.add(new BasicNameValuePair(RequestKeys.deviceIdKey, deviceId));
        if (title != null) {
            params.add(new BasicNameValuePair(RequestKeys.titleKey, title));
        }
        if (type != null) {
            params.add(new BasicNameValuePair(RequestKeys.typeKey, type));
        }
        return params;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original throwable leaves as is,
        // whether checked or not.
        throw (T) thrown;
    }

}
