/*
 * Issues a single HTTP request to an account-center URL with a fresh Apache HttpClient and hands
 * the response body stream back to the caller. It records the body length for getContentLen, which
 * callers read only after doPost. Each doPost also replaces the client that getHttpClient returns.
 */
package com.go.connections;

import android.content.Context;

import com.go.util.GoPhotoUtil;

import java.io.InputStream;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;

/**
 * 帐号系统
 */
public class UserSystemConnection {
	private DefaultHttpClient httpClient;

	private long contentLength;

	Context context;

	public UserSystemConnection(Context context) {
		this.context = context;
	}

	/**
	 * Despite the name this sends a GET for the whole URL to a host built from the URL's host,
	 * port (-1 when absent, meaning the scheme default) and scheme; it returns null on any
	 * failure.
	 */
	public final InputStream doPost(String method) {
		InputStream inputStream = null;
		DefaultHttpClient client = null;
		try {
		 
			URL netURL = new URL(method);
			 

			HttpHost httpHost = new HttpHost(netURL.getHost(), netURL.getPort(),
					netURL.getProtocol());
			HttpParams httpParams = new BasicHttpParams();
			// Both timeouts are in milliseconds, so 50 seconds each.
			int socketTimeOut = 50000;
			int connectionTimeOut = 50000;
			httpParams.setParameter(CoreConnectionPNames.SO_TIMEOUT,
					socketTimeOut);
			httpParams.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,
					connectionTimeOut);
			httpClient = client = new DefaultHttpClient(httpParams);
			int network = GoPhotoUtil.getNetworkType(context);
			// 网络类型为 CMWAP 时经由代理访问
			if (GoPhotoUtil.CONNENCTION_CMWAP == network) {
				HttpHost cmHost = new HttpHost("10.0.0.172",
						80);
				httpClient.getParams().setParameter(
						ConnRoutePNames.DEFAULT_PROXY, cmHost);

			} else if (network == GoPhotoUtil.CONNENCTION_NO_NET) {
				// With no network the request is never sent and null comes back at once.
				client.getConnectionManager().shutdown();
				return null;
			}

			HttpGet httpGet=new HttpGet(method);
			HttpResponse httpResponse = httpClient.execute(httpHost, httpGet);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = httpResponse.getEntity();
				// On a 200 the client stays open so the caller can read the stream; the length may
				// be negative when unknown, and it keeps its old value on other statuses.
				contentLength = entity.getContentLength();
				inputStream = entity.getContent();

			} else {
				client.getConnectionManager().shutdown();
			}
		} catch (Exception e) {
			inputStream = null;
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
		return inputStream;

	}

	public long getContentLen() {
		return contentLength;
	}

	public DefaultHttpClient getHttpClient() {
		return httpClient;
	}
}
