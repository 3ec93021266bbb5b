/*
 * Talks to the device service over HTTP POST and turns its JSON answers into model objects.
 * fetchDeviceStatus reads a single status string. fetchDeviceList builds a DeviceInfo for each
 * entry; for companyId 1015 it also calls SensorDataApi and RoomNameApi for each device and splits
 * the returned comma- and dash-separated status into RawThermostatInfo or RawReceiverInfo records.
 * Each request sends form parameters built by buildTokenParams or buildDeviceParams. Failures are
 * handled differently: fetchDeviceStatus rethrows errors unchecked through sneakyThrow, while
 * fetchDeviceList prints any exception and returns null.
 */
package app.api;

import java.util.ArrayList;
import java.util.List;

import app.constants.RequestKeys;
import model.DataPoint;
import model.DeviceInfo;
import model.RawReceiverInfo;
import model.RawThermostatInfo;
import model.RoomMapping;
import org.apache.http.HttpEntity;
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
import util.AppLog;
import util.RandomUtil;
import util.StringUtils;

public class DeviceApi {

	/**
	 * Posts the device parameters to the status endpoint and returns the response's "status"
	 * string, with a 500 ms connect timeout and an 800 ms read timeout. If the body is not a JSON
	 * object or has no "status" key, the inner catch turns that into null. Failures while building
	 * or sending the request reach the outer catch and are rethrown unchecked.
	 */
	public static String fetchDeviceStatus(String token, String deviceId) {
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost post = new HttpPost("https://api.talvefen.com/v1.0/devices/" + "status");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			List<NameValuePair> postParams = buildDeviceParams(token, deviceId);
			StringBuffer urlBuffer = new StringBuffer("https://api.talvefen.com/v1.0/devices/" + "status" + "?");
			for (NameValuePair param : postParams) {
				params.add(param);
				urlBuffer.append(param.getName()).append("=");
				urlBuffer.append(param.getValue()).append("&");
			}

			httpclient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 500);
			httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					800);
			// The parameters travel as a UTF-8 form body, not in the URL.
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse httpResponse = httpclient.execute(post);
			HttpEntity entity = httpResponse.getEntity();
			String deviceStatus;
			try
			{
				deviceStatus = EntityParser.readJsonObject(entity).getString("status");
			} catch (Exception e)
			{
				deviceStatus = null;
			}
			return deviceStatus;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * 构建token参数
	 */
	private static List<NameValuePair> buildTokenParams(String token) {
		// The list order is token, format, timestamp, and the timestamp parameter is filled with
		// RandomUtil.randomString(8).
		List<NameValuePair> param;
		param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair(RequestKeys.tokenKey, token));
		param.add(new BasicNameValuePair(RequestKeys.formatKey, "json"));
		param.add(new BasicNameValuePair(RequestKeys.timestampKey, RandomUtil
				.randomString(8)));
		return param;
	}

	/**
	 * Fetches the device list from the endpoint named by listType and returns one DeviceInfo per
	 * JSON array element, in response order. Any exception, such as a missing key or an index past
	 * the end of a status entry, is printed and makes the whole call return null rather than a
	 * partial list.
	 */
	public static List<DeviceInfo> fetchDeviceList(String token, String listType) {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost post = new HttpPost("https://api.talvefen.com/v1.0/devices/" + listType);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		List<NameValuePair> postParams = buildTokenParams(token);
		StringBuffer urlBuffer = new StringBuffer("https://api.talvefen.com/v1.0/devices/" + listType);
		urlBuffer.append("?");
		// The logged URL masks the token as "***" and puts '&' only between parameters, so three
		// parameters give "token=***&format=json&timestamp=..." with no trailing separator.
		for (int i = 0; i < postParams.size(); i++) {
			NameValuePair param = postParams.get(i);
			params.add(param);
			urlBuffer.append(param.getName()).append("=");
			urlBuffer.append(RequestKeys.tokenKey.equals(param.getName()) ? "***" : param.getValue());
			if (i != postParams.size() - 1) {
				urlBuffer.append("&");
			}
		}
		
		try {
			AppLog.debug(" 获取设备列表list request url is: " + urlBuffer.toString());
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse httpResponse = httpclient.execute(post);
			// Only the full status line is compared, so a non-200 answer is logged but its body is
			// still parsed.
			String status = httpResponse.getStatusLine().toString();
			if (!status.equals("HTTP/1.1 200 OK")) {
				AppLog.debug("response status : " + httpResponse.getStatusLine());
			}
			JSONArray datas = EntityParser
					.readJsonArray(httpResponse.getEntity());
			List<DeviceInfo> dataList = new ArrayList<DeviceInfo>();
			for (int i = 0; i < datas.length();  i++) {
				// Each element must be a JSON object holding id, title, about, company_id, type,
				// online and status. If any of these is absent, getString or getInt throws, which
				// ends in the null return.
				JSONObject dataInfo = (JSONObject) datas.opt(i);
				String id = dataInfo.getString("id");
				String title = dataInfo.getString("title");
				String about=dataInfo.getString("about");
				int companyId = dataInfo.getInt("company_id");
				int type = dataInfo.getInt("type");
				int online=dataInfo.getInt("online");
				String backStatus = dataInfo.getString("status");
				DeviceInfo device=new DeviceInfo();
				device.id = id;
				device.title = title;
				// An empty title falls back to the id, so a device with id "A1" and an empty title
				// is shown as "A1".
				if(StringUtils.isEmpty(device.title))
				{
					device.title = device.id;
				}
				device.companyId = companyId;
				device.type = type;
				device.status = backStatus;

				device.online = online;

				// For companyId 1038 the type becomes 1 when it is 10038 or when the status has at
				// most six comma-separated entries; for example "a,b,c" splits into three parts
				// and sets type 1.
				if (companyId == 1038) {
					if (device.type == 10038) {
						device.type = 1;
					}
					if(device.status != null && device.status.split(",").length <= 6){
						device.type = 1;
					}
				} else if (companyId == 1015 ) {
					// For companyId 1015 two extra requests run inside the loop for each such
					// device: the data for sensor "7F" and the room-name mapping.
					DataPoint[] roomInfo = SensorDataApi.fetchSensorData(token, id, "7F", "1", "0");
					RoomMapping[] roomMapping = RoomNameApi.fetchRoomNames(token, device.id, "1");
					if (device.type == 10015) {
						device.type = 1;
					}
					// The first data point's value replaces the list status unless there are no
					// points or that value is "0". With no points, as when SensorDataApi got a
					// non-200 answer, the device keeps its list status and gets no thermostats.
					if(roomInfo.length != 0 && !roomInfo[0].getValue().equals("0"))
					{
						device.status = roomInfo[0].getValue();
						AppLog.debug("网关全状态："+"===============>>"+device.status);
						// The status is split into entries by ',' and each entry into fields by
						// '-', so an entry "3-1-0-..." has id "3" as field 0.
						String [] entries = device.status.split(",");
						device.thermostats = new ArrayList<RawThermostatInfo>();
						for(int j = 0; j < entries.length; j++)
						{
							RawThermostatInfo room = new RawThermostatInfo();
							String[] roomStatus = entries[j].split("-");
							// Entries with more than seven fields, or any entry when the type is
							// 7, are read as thermostats; shorter entries of other types go to the
							// receiver branch.
							if (roomStatus.length > 7 || device.type == 7) {
								if (device.type == 6) {
									// A "1" in field 1 marks the fresh-air unit. This path reads
									// fields up to index 17, so such an entry needs at least 18
									// fields, or the index error ends the whole call in null.
									if (roomStatus[1].equals("1")) {
										room.id = roomStatus[0];
										String isCheck = roomStatus[1];
										room.switchOn = roomStatus[2].equals("1");
										String roomSpeed = roomStatus[3];
										String roomBack1 = roomStatus[4];
										String roomBack2 = roomStatus[5];
										String roomTest = roomStatus[6];
										String inOrOut = roomStatus[7];
										String nameId = roomStatus[8];
										room.active = roomStatus[9].equals("1");
										String sensorFlag = roomStatus[10];
										String tempData = roomStatus[1];
										room.switchOn = true;
										room.name = "新风机" + room.id;
										device.thermostats.add(room);

										// entries 11..17 flag extra units numbered from 20
										for (int k = 0; k < 7; k += 1) {
											// For k from 0 to 6, a "1" in field k + 11 adds a unit
											// with id 20 + k, so a "1" in field 13 gives id "22"
											// and the same name prefix followed by "22".
											if (roomStatus[k + 11].equals("1")) {
												room = new RawThermostatInfo();
												room.id = String.valueOf(20 + k);
												String fanOpenStatus = roomStatus[1];
												room.switchOn = roomStatus[2].equals("1");
												String RoomTemperature = roomStatus[3];
												String openTemp = roomStatus[4];
												String OffTemp = roomStatus[5];
												String roomChilled = roomStatus[6];
												String roomTest1 = roomStatus[7];
												String nameId1 = roomStatus[8];
												room.active = true;
												String tempData1 = roomStatus[10];
												room.name = "新风机" + room.id;
												device.thermostats.add(room);
											}
										}
										// The continue skips the room-name lookup and the add at
										// the end of the loop body, since these units were already
										// added with fixed names.
										continue;
									} else {
										// Other type 6 entries become ordinary rooms with mode "0"
										// and go on to the name lookup below.
										room.id = roomStatus[0];
										room.switchOn = roomStatus[2].equals("1");
										String isCheck = roomStatus[3];
										String roomSpeed = roomStatus[4];
										room.freshAir = roomStatus[5].equals("1");
										room.humidity = roomStatus[6];
										room.temperature = roomStatus[7];
										String nameId = roomStatus[8];
										room.active = true;
										room.mode = "0";
										room.name = "room" + room.id;
									}
								} else if (device.type == 7) {
									// For type 7, field 1 picks the unit kind. For "1", "3" and
									// the default case the unit is added at once with a fixed name
									// and skips the name lookup, while "2" is a room that goes on
									// to the lookup.
									if (roomStatus[1].equals("1")) {
										room.id = roomStatus[0];
										String isCheck = roomStatus[1];
										room.switchOn = roomStatus[2].equals("1");
										String roomSpeed = roomStatus[3];
										String roomBack1 = roomStatus[4];
										String roomBack2 = roomStatus[5];
										String roomTest = roomStatus[6];
										String inOrOut = roomStatus[7];
										String nameId = roomStatus[8];
										room.active = roomStatus[9].equals("1");
										room.freshAir = roomStatus[10].equals("1");
										room.name = "新风机";
										device.thermostats.add(room);
										continue;
									} else if (roomStatus[1].equals("3")) {
										room.id = roomStatus[0];
										String switchStatus = roomStatus[1];
										String configuration = roomStatus[2];
										room.active = roomStatus[4].equals("1");
										room.name = "热泵";
										device.thermostats.add(room);
										continue;
									} else if (roomStatus[1].equals("2")) {
										room.id = roomStatus[0];
										String isCheck = roomStatus[1];
										room.switchOn = roomStatus[2].equals("1");
										String mode = roomStatus[3];
										String interval = roomStatus[4];
										String speed = roomStatus[5];
										room.freshAir = roomStatus[6].equals("1");
										room.humidity = roomStatus[7];
										room.temperature = roomStatus[8];
										room.pm25 = roomStatus[9];
										room.co2 = roomStatus[10];
										room.mode = "0";
										room.active = true;
										room.name = "room" + room.id;
									} else {
										room.id = roomStatus[0];
										String switchStatus = roomStatus[1];
										room.switchOn = roomStatus[2].equals("1");
										String temperSet = roomStatus[3];
										String backTemp = roomStatus[4];
										String pressure = roomStatus[5];
										room.temperature = roomStatus[6];
										String selConfiguration = roomStatus[7];
										String nameId = roomStatus[8];
										String mode = roomStatus[9];
										String interval = roomStatus[10];
										room.name = "混水温控器";
										device.thermostats.add(room);
										continue;
									}
								} else {
									room.id = roomStatus[0];
									// For types other than 1, 3, 4 and 5, activity follows the
									// device's online flag; for those four types it comes from
									// field 4. For example, type 2 with online 1 is active
									// whatever field 4 holds.
									room.active = device.type != 1 && device.type != 3 && device.type != 4 && device.type != 5
											? device.online == 1 : roomStatus[4].equals("1");
									room.mode = roomStatus[2];
									// Fan speed comes from field 3 for types 3 to 5 and is "0" for
									// types 1 and 2; other types leave fanSpeed and switchOn
									// untouched here.
									if (device.type == 3 || device.type == 4 || device.type == 5) {
										room.fanSpeed = roomStatus[3];
										room.switchOn = roomStatus[1].equals("1");
									} else if (device.type == 1 || device.type == 2) {
										room.fanSpeed = "0";
										room.switchOn = roomStatus[1].equals("1");
									}
									room.freshAir = roomStatus[5].equals("1");
									room.temperature = roomStatus[6];
									room.humidity = roomStatus[7];
									// Types 4 and 5 also read fields 8 to 10, so their entries
									// need at least 11 fields.
									if (device.type == 4 || device.type == 5) {
										room.pm25 = roomStatus[8];
										room.co2 = roomStatus[9];
										room.voc = roomStatus[10];
									}
									// the fields DeviceInfoMapper.toGatewayInfo reads, from the gateway layout
									// "id-online-unit-lowBatt-power-away-target-current[-min-max-partNum]"
									room.thermostatId = room.id;
									room.online = roomStatus[1].equals("1");
									room.unit = roomStatus[2];
									room.lowPowerWarning = roomStatus[3];
									room.power = roomStatus[4].equals("1");
									room.away = roomStatus[5].equals("1");
									room.targetTemperature = roomStatus[6];
									room.currentTemperature = roomStatus[7];
									// The range and part number are read only when field 10
									// exists, that is, when the entry has at least 11 fields.
									if (roomStatus.length > 10) {
										room.minTemperature = roomStatus[8];
										room.maxTemperature = roomStatus[9];
										room.partNum = roomStatus[10];
									}
								}
								// The loop has no break, so when several mappings share the room
								// id, the last one's name is kept.
								for (RoomMapping roomNameMapping : roomMapping) {
									if (roomNameMapping.getId().equals(room.id)) {
										room.name = roomNameMapping.getName();
									}
								}
								// Rooms without a mapped name get "room" plus the id, so id "4"
								// becomes "room4"; the title then copies the final name.
								if(StringUtils.isEmpty(room.name))
								{
									room.name = "room" + room.id;
								}
								room.title = room.name;
								device.thermostats.add(room);
							} else {
								RawReceiverInfo receiver = new RawReceiverInfo();
								device.receivers = new ArrayList<RawReceiverInfo>();
								// only the first entry of the gateway status is read here
								String[] firstStatus = entries[0].split("-");
								// A receiver is added only when that first entry has at least
								// three fields, and enabled is taken from field 2.
								if (firstStatus.length > 2) {
									firstStatus[0].equals("1");
									firstStatus[1].equals("1");
									receiver.enabled = firstStatus[2].equals("1");
									device.receivers.add(receiver);
								}
							}
						}
					}
				}
				// Devices of every company are added, including 1015 devices whose status parsing
				// produced nothing.
				dataList.add(device);
			}

			return dataList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Used by fetchDeviceStatus; unlike buildTokenParams it adds device_id, which comes right
	 * after the token and before format and timestamp.
	 */
	public static List<NameValuePair> buildDeviceParams(
			String token, String deviceId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(RequestKeys.tokenKey, token));
		params.add(new BasicNameValuePair(RequestKeys.deviceIdKey, deviceId));
		params.add(new BasicNameValuePair(RequestKeys.formatKey, "json"));
		params.add(new BasicNameValuePair(RequestKeys.timestampKey, RandomUtil.randomString(8)));
		return params;
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable propagates unchanged. The
		// RuntimeException return type only lets callers write "throw sneakyThrow(e)" so that the
		// compiler sees the branch end.
		throw (T) thrown;
	}
}
