/*
 * getLocationInfo asks the Places search service for spots within 500 metres of a point, in
 * Chinese, using the key from a string resource, and parses the whole reply as JSON.
 * parsePlaceInfo turns the "results" array into five parallel arrays, where index i always
 * describes the same place, and hands them to the listener's setPlaceInfo in one call. When the
 * request fails before any body is read, the parse falls back to an empty object, reading
 * "results" throws, and the listener is never called.
 */
package com.go.photo.location;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.go.GOPhoto.R;

public class GetPlaceInfo {
	/**
	 * 根据经纬度，通过Google Place Search接口获得附近地点的定位信息
	 */
	public static JSONObject getLocationInfo(Context mContext,
			double latitude, double longitude) {
		// R.string.placeapikey: API key 字符串资源
		HttpGet httpGet = new HttpGet(
				"https://maps.googleapis.com/maps/api/place/search/json?location="
						+ latitude + "," + longitude
						+ "&radius=500&sensor=true&key="
						+ mContext.getResources().getString(R.string.placeapikey)
						+ "&language=zh-CN");

		HttpClient httpClient = new DefaultHttpClient();
		HttpResponse response;
		StringBuilder sb = new StringBuilder();
		// Declared outside the try so the finally block can close it even when reading fails
		// midway.
		BufferedReader reader = null;
		try {
			response = httpClient.execute(httpGet);
			InputStream inputStream = response.getEntity().getContent();
			reader = new BufferedReader(new InputStreamReader(
					inputStream, "UTF-8"));

			int read = -1;
			while ((read = reader.read()) != -1) {
				sb.append((char) read);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			httpClient.getConnectionManager().shutdown();
		}

		// Starting from an empty object means a failed parse returns {} rather than null.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject = new JSONObject(sb.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
	}

	/**
	 * 通过Google位置信息提取包含在其中的地点信息
	 */
	public static void parsePlaceInfo(Context mContext, double latitude,
			double longitude, LocationResultListener mLocationResultListener) {
		
		JSONObject jsonObject = getLocationInfo(mContext, latitude, longitude);
		if (jsonObject != null) {
			try {
				// get throws JSONException when "results" is absent, and a non-array value fails
				// the cast; the catch below absorbs both.
				JSONArray jsonArray = (JSONArray) jsonObject.get("results");
				int addressCount = jsonArray.length();
				
				String[] shortAddresses = new String[addressCount];
				String[] longAddresses = new String[addressCount];
				String[] references = new String[addressCount];
				double[] longitudes = new double[addressCount];
				double[] latitudes = new double[addressCount];

				for (int i = 0; i < jsonArray.length(); ++i) {
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					// A missing name or vicinity becomes an empty string, a missing reference
					// stays null, and missing geometry leaves both coordinates at 0.0.
					String shortAddress = "";
					if (jsonObj.has("name"))
						shortAddress = jsonObj.getString("name");
					shortAddresses[i] = shortAddress;

					String longAddress = "";
					if (jsonObj.has("vicinity"))
						longAddress = jsonObj.getString("vicinity");
					longAddresses[i] = longAddress;

					if (jsonObj.has("geometry")) {
						JSONObject jsonObj_tmp = jsonObj
								.getJSONObject("geometry");
						if (jsonObj_tmp.has("location")) {
							JSONObject jsonObj_location = jsonObj_tmp
									.getJSONObject("location");
							// getDouble throws if lat or lng is missing, which abandons the whole
							// result list, not just this place.
							latitudes[i] = jsonObj_location.getDouble("lat");
							longitudes[i] = jsonObj_location.getDouble("lng");
						}
					}

					if (jsonObj.has("reference"))
						references[i] = jsonObj.getString("reference");
				}

				mLocationResultListener.setPlaceInfo(shortAddresses,
						longAddresses, references, longitudes,latitudes);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
