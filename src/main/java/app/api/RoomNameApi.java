/*
 * Fetches the room names for one gateway with a single form-encoded POST and turns the JSON array
 * reply into RoomMapping pairs of id and name. The request carries the same token, format, random
 * timestamp, device id and type fields as the device registration call. Any failure is printed and
 * reported as an empty array, so callers get neither an exception nor null.
 */
package app.api;

import java.util.ArrayList;
import java.util.List;

import app.constants.RequestKeys;
import model.RoomMapping;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONObject;
import util.RandomUtil;

/** The names the user gave a gateway's rooms: [{id, name}]. */
public class RoomNameApi {

	public static RoomMapping[] fetchRoomNames(String token, String deviceId, String type) {
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost post = new HttpPost("https://api.talvefen.com/v1.0/rooms/list");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair(RequestKeys.tokenKey, token));
			params.add(new BasicNameValuePair(RequestKeys.formatKey, "json"));
			params.add(new BasicNameValuePair(RequestKeys.timestampKey, RandomUtil.randomString(8)));
			params.add(new BasicNameValuePair(RequestKeys.deviceIdKey, deviceId));
			params.add(new BasicNameValuePair(RequestKeys.typeKey, type));
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse httpResponse = httpclient.execute(post);
			JSONArray datas = EntityParser.readJsonArray(httpResponse.getEntity());
			// The array is sized to the reply, so an empty JSON array gives a zero-length result,
			// the same as a failure.
			RoomMapping[] rooms = new RoomMapping[datas.length()];
			for (int i = 0; i < datas.length(); i++) {
				JSONObject room = datas.getJSONObject(i);
				// getString throws when a room lacks id or name. The catch then drops the rooms
				// already parsed and returns an empty array.
				rooms[i] = new RoomMapping(room.getString("id"), room.getString("name"));
			}
			return rooms;
		} catch (Exception e) {
			e.printStackTrace();
			return new RoomMapping[0];
		}
	}
}
