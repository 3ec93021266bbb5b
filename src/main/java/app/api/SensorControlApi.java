/*
 * Sends one control command for a sensor of a device and reports whether the service accepted it.
 * buildControlParams wraps the command value in a small JSON text under control_data, and
 * sendSensorControl posts it as a form and reads back a boolean. A non-200 answer gives false,
 * while errors in sending or parsing are rethrown unchecked.
 */
package app.api;

import java.util.ArrayList;
import java.util.List;

import app.constants.RequestKeys;
import app.constants.ResultKeys;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;
import util.AppLog;
import util.RandomUtil;

public class SensorControlApi {

	/**
	 * Both the connect and read timeouts are 3 s. The body must be a JSON object with a boolean
	 * "result"; otherwise getBoolean throws, and that error is rethrown rather than turned into
	 * false.
	 */
	public static boolean sendSensorControl(String token, String deviceId, String sensorId, String sensorType, String data) {
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost post = new HttpPost("https://api.talvefen.com/v1.0/sensors/control");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			List<NameValuePair> postParams = buildControlParams(token, deviceId, sensorId, sensorType, data);
			StringBuffer urlBuffer = new StringBuffer("https://api.talvefen.com/v1.0/sensors/control" + "?");
			for (NameValuePair param : postParams) {
				params.add(param);
				urlBuffer.append(param.getName()).append("=");
				urlBuffer.append(param.getValue()).append("&");
			}
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 3000);
			httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 3000);
			HttpResponse httpResponse = httpclient.execute(post);
			if (httpResponse.getStatusLine().getStatusCode() != 200) {
				AppLog.debug("Error response status : " + httpResponse.getStatusLine());
				return false;
			}
			String stringEntity = EntityParser.readEntity(httpResponse.getEntity());
			JSONObject result = new JSONObject(stringEntity);
			return result.getBoolean(ResultKeys.resultKey);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * The order sent is token, format, timestamp, device_id, sensor_id, sensor_type, control_data.
	 */
	private static List<NameValuePair> buildControlParams(String token, String deviceId, String sensorId, String sensorType, String data) {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair(RequestKeys.tokenKey, token));
		param.add(new BasicNameValuePair(RequestKeys.formatKey, "json"));
		param.add(new BasicNameValuePair(RequestKeys.timestampKey, RandomUtil.randomString(8)));
		param.add(new BasicNameValuePair(RequestKeys.deviceIdKey, deviceId));
		param.add(new BasicNameValuePair("sensor_id", sensorId));
		param.add(new BasicNameValuePair("sensor_type", sensorType));
		// The value is placed between quotes as given, so data "25" is sent as {"value":"25"}.
		param.add(new BasicNameValuePair("control_data", "{\"value\":\"" + data + "\"}"));
		return param;
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
