/*
 * Fetches the data points of one sensor of a device and returns them as DataPoint objects with
 * timestamp and value strings. buildDataParams assembles the form, and fetchSensorData posts it,
 * logs the URL with the token masked and converts each element of the JSON array reply. DeviceApi
 * uses it to read a gateway's status, taking the first point.
 */
package app.api;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.constants.RequestKeys;
import model.DataPoint;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONObject;
import util.RandomUtil;

public class SensorDataApi {
    /**
     * This is the Android log tag used for the request URL line.
     */
    private static String logTag = "DataAPi";

    /**
     * Both timeouts are 10 s. A non-200 answer returns an empty array, and the method never
     * returns null, so callers can test the length. Errors in sending or parsing are rethrown
     * unchecked.
     */
    public static DataPoint[] fetchSensorData(String token, String deviceId, String sensorId, String sensorType, String dataType) {
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost post = new HttpPost("https://api.talvefen.com/v1.0/data/");
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            List<NameValuePair> postParams = buildDataParams(token, deviceId, sensorId, sensorType, dataType);
            StringBuffer urlBuffer = new StringBuffer("https://api.talvefen.com/v1.0/data/" + "?");
            for (NameValuePair param : postParams) {
                params.add(param);
                urlBuffer.append(param.getName()).append("=");
                // The token is replaced by "***" only in the logged copy; the form body still
                // carries it.
                urlBuffer.append(RequestKeys.tokenKey.equals(param.getName()) ? "***" : param.getValue()).append("&");
            }
            Log.i(logTag, "request url is: " + urlBuffer.toString());
            post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
            httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);
            HttpResponse httpResponse = httpclient.execute(post);
            if (httpResponse.getStatusLine().getStatusCode() != 200) {
                // an error answer carries no data points
                return new DataPoint[0];
            }
            JSONArray datas = EntityParser.readJsonArray(httpResponse.getEntity());

            int len = datas.length();
            // The array is sized to the reply and filled in reply order. Each element must be an
            // object with "timestamp" and "value", or getString throws and the error is rethrown.
            DataPoint[] dataPoints = new DataPoint[len];

            for (int i = 0; i < datas.length(); i++) {
                JSONObject dataInfo = (JSONObject) datas.opt(i);
                String timeStamp = dataInfo.getString("timestamp");
                String sensorData = dataInfo.getString("value");
                dataPoints[i] = new DataPoint();
                dataPoints[i].setTimestamp(timeStamp);
                dataPoints[i].setValue(sensorData);
            }
            return dataPoints;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static List<NameValuePair> buildDataParams(String token, String deviceId, String sensorId, String sensorType, String dataType) {
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        param.add(new BasicNameValuePair(RequestKeys.tokenKey, token));
        param.add(new BasicNameValuePair(RequestKeys.formatKey, "json"));
        param.add(new BasicNameValuePair(RequestKeys.timestampKey, RandomUtil.randomString(8)));
        param.add(new BasicNameValuePair(RequestKeys.deviceIdKey, deviceId));
        param.add(new BasicNameValuePair("sensor_id", sensorId));
        param.add(new BasicNameValuePair("sensor_type", sensorType));
        param.add(new BasicNameValuePair("data_type", dataType));
        // f_type is always "1"; the sensor id, sensor type and data type come from the caller,
        // such as "7F", "1" and "0" from DeviceApi.
        param.add(new BasicNameValuePair("f_type", "1"));
        return param;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
