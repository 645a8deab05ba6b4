/*
 * Looks up server addresses as soon as it is constructed. It picks a service-server list, POSTs to
 * each entry in turn until one answers 200, and stores the returned service and action lists in
 * the "ServiceUrlist_preferences" preferences. fetchServiceList and parseResponse share serverUrls
 * and serverIndex. Each failure writes the failing server to "errorips", and the next attempt
 * sends that value and then clears it.
 */
package com.go.connections;

import android.content.Context;
import android.content.SharedPreferences;

import com.go.util.GoPhotoUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

public class GetServiceList {

	// SharedPreferences
	SharedPreferences prefs;
	/**
	 * Semicolon-separated host:port entries, used only until a non-empty "serviceUrl" has been
	 * stored.
	 */
	private String serverList = "203.0.113.10:8080;203.0.113.11:8080";
	private String[] serverUrls;
	//the number of Iterate
	private int serverIndex = 0;
	Context context;

	public GetServiceList(Context context) {
		this.context = context;
		prefs = context
				.getSharedPreferences(
						"ServiceUrlist_preferences",
						Context.MODE_PRIVATE);
		String str = prefs.getString("serviceUrl", "");

		if (str != null && str.length() > 0) {
			if (!serverList.equals(str)) {
				serverList = str;
			}
		}
		serverUrls = serverList.split(";");
		// The request runs synchronously inside the constructor, so construction lasts until the
		// request chain ends.
		fetchServiceList();
	}

	/**
	 * parser back information
	 * 
	 * @param stream
	 */
	private void parseResponse(InputStream stream) {
		if (stream != null) {
			DataInputStream dis = new DataInputStream(stream);
			try {
				// responses
				dis.readInt();
				dis.readInt();
				// count of ServiceUrl
				int percount = dis.readInt();
				// A count of 0 keeps whatever "serviceUrl" is already stored.
				if (percount != 0) {
					// it will readUTF
					String serviceUrl = null;
					// Entries are joined with ";", so a count of 2 with "a" and "b" stores "a;b".
					for (int i = 0; i < percount; i++) {
						if (serviceUrl == null) {
							serviceUrl = dis.readUTF();
						} else {
							serviceUrl = serviceUrl + ";" + dis.readUTF();
						}
					}
					if (serviceUrl != null && serviceUrl.length() > 0) {
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("serviceUrl", serviceUrl);
						editor.commit();
					}
				}
				dis.readInt();
				// count of actionUrl
				percount = dis.readInt();
				if (percount != 0) {
					String actionUrl = null;
					for (int i = 0; i < percount; i++) {
						String str = dis.readUTF();
						if (actionUrl == null) {
							actionUrl = str;
						} else {
							actionUrl = actionUrl + ";" + str;
						}
					}
					if (actionUrl != null && actionUrl.length() > 0) {
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("actionUrl", actionUrl);
						editor.commit();
					}
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
			// switch to the stored service list if it changed
			String str = prefs.getString("serviceUrl", "");
			if (str != null && str.length() > 0) {
				if (!serverList.equals(str)) {
					serverList = str;
					serverUrls = serverList.split(";");
				}
			}
		}
	}
	/**
	 * Requests the service and action URL lists, trying the next server on failure
	 */
	final void fetchServiceList() {

		String url = "http://" + this.serverUrls[serverIndex]
				+ "/serverinfo/entrance?pid=7";
		// prefs
		SharedPreferences.Editor editor = prefs.edit();
		try {
			HttpClient httpClient;
			HttpParams httpParameters = new BasicHttpParams();
			// http read timeout 30s
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);

			httpClient = new DefaultHttpClient(httpParameters);
			int type = GoPhotoUtil.getNetworkType(context);
			// On a CMWAP connection, traffic goes through a fixed proxy on port 80; with no
			// network the method returns without sending a request and without touching errorips.
			if (GoPhotoUtil.CONNENCTION_CMWAP == type) {
				HttpHost proxy = new HttpHost(
						"10.0.0.172", 80);
				httpClient.getParams().setParameter(
						ConnRoutePNames.DEFAULT_PROXY, proxy);

			} else if (type == GoPhotoUtil.CONNENCTION_NO_NET) {
				return;
			}
			// The request
			HttpPost request = new HttpPost(url);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

			// Failures recorded by the previous attempt are sent once and cleared before the
			// request executes, so a server that fails now starts a fresh record.
			String err = prefs.getString("errorips", "");
			nameValuePairs.add(new BasicNameValuePair("errorips", err));
			editor.putString("errorips", "");
			editor.commit();

			// add the parameter
			UrlEncodedFormEntity entityRequest = new UrlEncodedFormEntity(
					nameValuePairs, HTTP.UTF_8);
			entityRequest.setChunked(false);
			request.setEntity(entityRequest);
			// response to a request
			HttpResponse httpResponse = httpClient.execute(request);

			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = httpResponse.getEntity();
				if (entity != null) {
					InputStream is = entity.getContent();

					// if InputStream is null return
					parseResponse(is);
				}
			} else {
				// putString overwrites, so errorips names only this server. With two servers both
				// answering 500: index 0 writes s0, the retry sends s0 and clears it, index 1
				// writes s1, and serverIndex reaches 2, so the chain stops with s1 recorded.
				editor.putString("errorips", serverUrls[serverIndex]);
				editor.commit();

				// HttpException and iterate
				serverIndex++;
				if (serverIndex < serverUrls.length) {
					fetchServiceList();
				} else {
					editor.putString("errorips", serverUrls[serverIndex - 1]);
					editor.commit();
				}
			}
		} catch (IOException e1) {
			// Connection errors take the same record-and-advance path as a non-200 status.
			editor.putString("errorips", serverUrls[serverIndex]);
			editor.commit();

			// 连接失败进行迭代
			serverIndex++;
			if (serverIndex < serverUrls.length) {
				fetchServiceList();
			} else {
				editor.putString("errorips", serverUrls[serverIndex - 1]);
				editor.commit();
			}
		} catch (Exception e) {
		}
	}

}
