package app.api;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

import app.constants.BoolKeys;
import app.constants.RequestKeys;
import app.constants.ResultKeys;
import com.orhanobut.logger.Logger;
import model.ApiResult;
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

public class DeviceDetailApi {
	private static String defaultType = "";
	private static String defaultTitle = "";
	
	public static ApiResult fetchDevice(String token, String deviceId, String mac) {
		return fetchDeviceDetail(token, deviceId, mac, defaultTitle, defaultType);
	}

	public static ApiResult fetchDeviceDetail(String token, String orginDeviceId, String deviceId, String title, String type) {
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpPost post = new HttpPost("https://api.talvefen.com/v1.0/devices/" + orginDeviceId);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			List<NameValuePair> postParams = buildDeviceDetailParams(token, deviceId, title, type);
			StringBuffer urlBuffer = new StringBuffer("https://api.talvefen.com/v1.0/devices/" + orginDeviceId);
			urlBuffer.append("?");
			for (NameValuePair param : postParams) {
				params.add(param);
				urlBuffer.append(param.getName()).append("=");
				urlBuffer.append(RequestKeys.tokenKey.equals(param.getName()) ? "***" : param.getValue()).append("&");
			}
			Logger.e("request url is: " + urlBuffer.toString());

			httpclient.getParams().setParameter(
                    CoreConnectionPNames.CONNECTION_TIMEOUT, 3000);
			httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
                    5000);
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			long start = System.currentTimeMillis();
			HttpResponse httpResponse = httpclient.execute(post);
			ApiResult ApiResult = new ApiResult();
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				JSONObject result = EntityParser.readJsonObject(httpResponse.getEntity());
				if (!result.has(ResultKeys.resultValueKey)) {
					ApiResult.setResult(BoolKeys.falseValue);
					AppLog.error(ApiResult.getResult());
					ApiResult.setErrorCode(result.getString(ResultKeys.errorCodeKey));
					AppLog.error(ApiResult.getErrorCode());
					ApiResult.setErrorDescription(result.getString(ResultKeys.errorDescriptionKey));
					AppLog.error(ApiResult.getErrorDescription());
				} else {
					String flag = result.getString(ResultKeys.resultValueKey);
					ApiResult.setResult(flag);
				}
			} else {
				AppLog.debug("Code: " + httpResponse.getStatusLine().getStatusCode());
				AppLog.debug("response status : " + httpResponse.getStatusLine());
				ApiResult.setResult(BoolKeys.falseValue);
				ApiResult.setErrorDescription(httpResponse.getStatusLine().toString());
			}
			return ApiResult;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
	}

	@SuppressLint("SimpleDateFormat")
	private static List<NameValuePair> buildDeviceDetailParams(String token, String orginDeviceId, String title, String type) {
		List<NameValuePair> param;
		param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair(RequestKeys.tokenKey, token));
		param.add(new BasicNameValuePair(RequestKeys.formatKey, "json"));
		param.add(new BasicNameValuePair(RequestKeys.timestampKey, RandomUtil.randomString(8)));
		param.add(new BasicNameValuePair(RequestKeys.deviceIdKey, orginDeviceId));
		if (!title.equals(defaultTitle)) {
			param.add(new BasicNameValuePair(RequestKeys.titleKey, title));
		}
		if (!type.equals(defaultType)) {
			param.add(new BasicNameValuePair(RequestKeys.typeKey, type));
		}

		return param;
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
