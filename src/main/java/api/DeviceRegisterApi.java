/*
 * Sends one form-encoded POST that registers a device with the cloud and reports whether the
 * server accepted it. The caller's token, device id, name, password and type go out as UTF-8 form
 * fields, along with a json format flag and a random value under the timestamp key. EntityParser
 * reads the reply body as a JSON object, and its result flag decides the outcome.
 */
package api;

import java.util.ArrayList;
import java.util.List;

import app.api.EntityParser;
import app.constants.RequestKeys;
import app.constants.ResultKeys;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;
import util.RandomUtil;

/** Registers a device under the account by its id, name and password. */
public class DeviceRegisterApi {

	/**
	 * execute waits for the whole reply, so this method blocks its thread. Transport and parse
	 * failures are thrown to the caller as the declared Exception rather than returned as false.
	 */
	public static boolean register(String deviceId, String token, String name, String password, String type) throws Exception {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost post = new HttpPost("https://api.talvefen.com/v1.0/devices/register");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(RequestKeys.tokenKey, token));
		params.add(new BasicNameValuePair(RequestKeys.formatKey, "json"));
		// A fresh 8-character random string is sent under the timestamp key on each call.
		params.add(new BasicNameValuePair(RequestKeys.timestampKey, RandomUtil.randomString(8)));
		params.add(new BasicNameValuePair(RequestKeys.deviceIdKey, deviceId));
		// The device name travels under the title key.
		params.add(new BasicNameValuePair(RequestKeys.titleKey, name));
		params.add(new BasicNameValuePair(RequestKeys.passwordKey, password));
		params.add(new BasicNameValuePair(RequestKeys.typeKey, type));
		post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
		HttpResponse httpResponse = httpclient.execute(post);
		JSONObject result = EntityParser.readJsonObject(httpResponse.getEntity());
		// A result field that is missing or cannot be read as a boolean counts as a failed
		// registration.
		return result.optBoolean(ResultKeys.resultKey, false);
	}
}
