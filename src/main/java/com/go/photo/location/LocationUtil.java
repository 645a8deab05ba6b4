/*
 * Builds a geolocation request from the cell towers and the first Wi-Fi access point, posts it as
 * JSON, and turns the reply's "location" object into a network-provider Location stamped with the
 * current time. A null cell list, a JSON error or any caught I/O failure returns null.
 */
package com.go.photo.location;

import android.location.Location;
import android.location.LocationManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationUtil {

	@SuppressWarnings("unchecked")
	public static Location callGear(ArrayList wifiInfos, ArrayList cellIDInfos) {
		// Callers must pass a non-empty list, since entry 0 is read below and an
		// IndexOutOfBoundsException is not among the caught types.
		if (cellIDInfos == null) {
			return null;
		}

		final DefaultHttpClient client = new DefaultHttpClient();
		// Both the connect and the read timeouts are 15 seconds.
		client.getParams().setParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
		client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 15000);
		final HttpPost post = new HttpPost("http://www.google.com/loc/json");
		JSONObject holder = new JSONObject();
		
		try {
			holder.put("version", "1.1.0");
			holder.put("host", "maps.google.com");
			
			// 请求头使用第一个小区的信息
			JSONObject current_data = new JSONObject();
			holder.put("home_mobile_country_code",((CellIDInfo) cellIDInfos.get(0)).mobileCountryCode);
			holder.put("home_mobile_network_code",((CellIDInfo) cellIDInfos.get(0)).mobileNetworkCode);
			holder.put("radio_type", ((CellIDInfo) cellIDInfos.get(0)).radioType);
			holder.put("request_address", true);
			// The first cell's country code picks the address language: "460" gives zh_CN, and any
			// other code, such as "310", gives en_US.
			if ("460".equals(((CellIDInfo) cellIDInfos.get(0)).mobileCountryCode))
			    holder.put("address_language", "zh_CN");
			else
			    holder.put("address_language", "en_US");

			// 第一个小区的位置信息
			JSONArray cellID_array = new JSONArray();
			current_data = new JSONObject();
			// The first tower is sent without a location area code, while each neighbour below
			// carries one.
			current_data.put("cell_id",((CellIDInfo) cellIDInfos.get(0)).cellId);
			current_data.put("mobile_country_code",((CellIDInfo) cellIDInfos.get(0)).mobileCountryCode);
			current_data.put("mobile_network_code",((CellIDInfo) cellIDInfos.get(0)).mobileNetworkCode);
			current_data.put("age", 0);
			cellID_array.put(current_data);
			
			// 获取了多个小区信息时，提取其中的邻区的定位信息
			if (cellIDInfos.size() > 1) {
				for (int i = 1; i < cellIDInfos.size(); i++) {
					current_data = new JSONObject();
					current_data.put("cell_id",((CellIDInfo) cellIDInfos.get(i)).cellId);
					current_data.put("location_area_code",((CellIDInfo) cellIDInfos.get(i)).locationAreaCode);
					// Neighbours reuse entry 0's country and network codes, which
					// CellIDInfoManager copies into them anyway.
					current_data.put("mobile_country_code",((CellIDInfo) cellIDInfos.get(0)).mobileCountryCode);
					current_data.put("mobile_network_code",((CellIDInfo) cellIDInfos.get(0)).mobileNetworkCode);
					current_data.put("age", 0);
					cellID_array.put(current_data);
				}
			}
			// wifiInfos must hold at least one entry. WifiInfoManager always adds exactly one, and
			// a null mac skips the wifi_towers key.
			holder.put("cell_towers", cellID_array);

			// 判断是否存在Wifi的MAC地址
			if (((WifiInfo) wifiInfos.get(0)).mac != null) {
				// 获取了WIFI信息时，提取第一个WIFI结点的位置信息
				current_data = new JSONObject();
				current_data.put("mac_address",((WifiInfo) wifiInfos.get(0)).mac);
				// Signal strength is sent as a fixed 8 for the single access point.
				current_data.put("signal_strength", 8);
				current_data.put("age", 0);
				JSONArray wifi_array = new JSONArray();
				wifi_array.put(current_data);
				holder.put("wifi_towers", wifi_array);
			}
			
			// 数据请求信息
			final StringEntity se = new StringEntity(holder.toString());
			post.setEntity(se);
			final HttpResponse resp = client.execute(post);
			final HttpEntity entity = resp.getEntity();
			// readLine drops the line breaks while joining the body, which JSON parsing tolerates.
			BufferedReader br = new BufferedReader(new InputStreamReader(entity.getContent()));
			StringBuffer sb = new StringBuffer();
			String result = br.readLine();
			while (result != null) {
				sb.append(result);
				result = br.readLine();
			}

			// 从得到的Json字串中获得位置信息
			JSONObject json = new JSONObject(sb.toString());
			JSONObject location = (JSONObject) json.get("location");
			Location loc = new Location(LocationManager.NETWORK_PROVIDER);
			// The casts require latitude and longitude to come back as JSON doubles.
			loc.setLatitude((Double) location.get("latitude"));
			loc.setLongitude((Double) location.get("longitude"));
			// Going through toString accepts an integer or a decimal accuracy, so 1200 becomes
			// 1200.0f.
			loc.setAccuracy(Float.parseFloat(location.get("accuracy").toString()));
			loc.setTime(System.currentTimeMillis());

			return loc;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The connection manager shuts down on every path, including after the successful
			// return value is computed.
			client.getConnectionManager().shutdown();
		}

		return null;
	}
}
