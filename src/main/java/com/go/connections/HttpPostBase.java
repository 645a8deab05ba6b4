/*
 * Sends a form-encoded POST to /gophoto/entrance with the subclass's funId and params, and returns
 * the reply body as a stream for the subclass to parse. The host comes from the static
 * GoPhotoUtil.ip, or from the stored "actionUrl" list when that is empty. On timeouts, non-200
 * replies and connection errors, requestStream moves to the next host and calls itself. When it
 * gives up, it returns an in-memory stream holding only status ints, so callers read failures with
 * the same code they use for real replies.
 */
package com.go.connections;

import android.content.Context;
import android.content.SharedPreferences;

import com.go.util.GoPhotoUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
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

public class HttpPostBase {
	Context context; 
	/**
	 * Subclasses fill this before calling requestStream; keys and values must be Strings, since
	 * toNameValuePairs casts both.
	 */
	HashMap params = new HashMap();
	int funId; 
	private HttpClient httpClient;
	private String[] ipList;
	/**
	 * Persists across the recursive retries on one instance, so each retry moves one entry further
	 * along ipList.
	 */
	private int ipIndex = 0;
	
	/**
	 * One-shot flag: when set, the next requestStream clears it and returns a stream holding -7
	 * without any network call.
	 */
	public boolean retreat = false;
	/**
	 * 响应码
	 */
	public int respCode;
	/**
	 * 总页数
	 */
	protected int totalPage;

	/**
	 * Converts params into form pairs; HashMap iteration order decides the field order in the
	 * body.
	 */
	private List toNameValuePairs() {
		List nameValuePairs = new ArrayList();

		Iterator<Map.Entry> iter = params.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = iter.next();
			nameValuePairs.add(new BasicNameValuePair((String) entry.getKey(),
					(String) entry.getValue()));
		}

		return nameValuePairs;
	}

	/**
	 * 请求
	 */
	final InputStream requestStream() {

		InputStream is = null;
		 if(retreat){
			 retreat = false;
			 ByteArrayOutputStream bos = null;
	    		ByteArrayInputStream bins = null;
	    		DataOutputStream dos = null;
	    		DataInputStream dins = null;
	    		try{
	    			bos = new ByteArrayOutputStream();
	    			dos = new DataOutputStream(bos);
	    			dos.writeInt(-7);
	    			bins = new ByteArrayInputStream(bos.toByteArray());
	    			dins = new DataInputStream(bins);
	    			return dins;
	    		}catch(Exception e){
	    		}finally {
	    			try {
	    			if (is != null) {
						is.close();
					}
					} catch (IOException e) {
					}
	    		}
		 }
		 SharedPreferences prefs = context.getSharedPreferences("ServiceUrlist_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		
		ClientToUpload clientService = ClientToUpload.getInstance(context);
		clientService.setField(params);
		String pstr = prefs.getString("actionUrl", "");
		if(pstr != null && pstr.length() > 0){
			if(!GoPhotoUtil.ips.equals(pstr)){
				GoPhotoUtil.ips = pstr;
			}
		}	
		ipList = GoPhotoUtil.ips.split(";");
		
		// GoPhotoUtil.ip is shared by all requests and is taken from ipList only when empty, which
		// is why each retry nulls it before recursing.
		if(GoPhotoUtil.ip == null || GoPhotoUtil.ip.length() == 0){
			GoPhotoUtil.ip = ipList[ipIndex];
		}
		
		String url = "http://" + GoPhotoUtil.ip
				+ "/gophoto/entrance?funid="
				+ funId;

		
		try {
			URL url_= new URL(url);
			String host = url_.getHost();
			HttpHost httpHost = new HttpHost(host, url_.getPort());
			
			
				HttpParams httpParameters = new BasicHttpParams();
				HttpConnectionParams.setSoTimeout(httpParameters, 30000);
				HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);

				httpClient = new DefaultHttpClient(httpParameters);
				
				int type = GoPhotoUtil.getNetworkType(context);
				if (GoPhotoUtil.CONNENCTION_CMWAP == type) {
					HttpHost proxy = new HttpHost(
							"10.0.0.172", 80);
					httpClient.getParams().setParameter(
							ConnRoutePNames.DEFAULT_PROXY, proxy);
				} else if(type == GoPhotoUtil.CONNENCTION_NO_NET){
					ByteArrayOutputStream bos = null;
		    		ByteArrayInputStream bins = null;
		    		DataOutputStream dos = null;
		    		DataInputStream dins = null;
		    		try{
		    			bos = new ByteArrayOutputStream();
		    			dos = new DataOutputStream(bos);
		    			dos.writeInt(-1);
		    			bins = new ByteArrayInputStream(bos.toByteArray());
		    			dins = new DataInputStream(bins);
		    			return dins;
		    		}catch(Exception e){
		    		}finally {
		    			try {
		    			if (is != null) {
							is.close();
						}
						} catch (IOException e) {
						}
		    		}
				}
				HttpPost httpPost = new HttpPost(url);
							
			// With no params, the POST is sent without a body.
			if (!params.isEmpty()) {
				List nameValuePairs = toNameValuePairs();
				UrlEncodedFormEntity entityRequest = new UrlEncodedFormEntity(
						nameValuePairs, HTTP.UTF_8);
				entityRequest.setChunked(false);

				httpPost.setEntity(entityRequest);
			}	
			HttpResponse httpResponse = httpClient.execute(httpHost,httpPost);

			int code = httpResponse.getStatusLine().getStatusCode();
			if (code == 200) {
				HttpEntity entity = httpResponse.getEntity();
				if (entity == null) {
					ByteArrayOutputStream bos = null;
					ByteArrayInputStream bins = null;
					DataOutputStream dos = null;
					DataInputStream dins = null;
					try {
						bos = new ByteArrayOutputStream();
						dos = new DataOutputStream(bos);
						// A 200 reply without an entity becomes a stream holding NULL_OF_ENTITY.
						dos.writeInt(GoPhotoUtil.NULL_OF_ENTITY);
						bins = new ByteArrayInputStream(bos.toByteArray());
						dins = new DataInputStream(bins);
						return dins;
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						try {
							if (is != null) {
								is.close();
							}
						} catch (IOException e) {

						}
					}
				}else {
					// The live content stream is returned open; the callers in GetUserDetails and
					// HotImages close it through their DataInputStream.
					entity.getContentLength();
					is = entity.getContent();
				}
			} else {
				// The failing host is appended to earlier records, so errorips "a" and host "b"
				// become "a;b".
				String str = prefs.getString("errorips", "");
				
				String ips = null;
				if(str == null || str.length() == 0){
					ips = GoPhotoUtil.ip;
				} else {
					ips = str;
					ips = ips + ";" + GoPhotoUtil.ip;
				}

				if(ips != null && ips.length() > 0){
					editor.putString("errorips", ips);
					editor.commit();
				}
				
				// Example: with ipList [a, b] and a failing, ipIndex becomes 1, ip is nulled, and
				// the recursive call rebuilds ipList and targets b; when b also fails, ipIndex
				// reaches 2 and the method stops retrying.
				ipIndex++;
				if (ipIndex < ipList.length) {
					GoPhotoUtil.ip = null;
					is = requestStream();
				} else {
					editor.putString("errorips",ips);
					editor.commit();
					
					ByteArrayOutputStream bos = null;
					ByteArrayInputStream bins = null;
					DataOutputStream dos = null;
					DataInputStream dins = null;
					try {
						bos = new ByteArrayOutputStream();
						dos = new DataOutputStream(bos);

						// The give-up stream holds two ints: FAIL_REPONSER, then the HTTP status
						// code.
						dos.writeInt(GoPhotoUtil.FAIL_REPONSER);
						dos.writeInt(code);

						bins = new ByteArrayInputStream(bos.toByteArray());
						dins = new DataInputStream(bins);
						return dins;
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						try {
							if (is != null) {
								is.close();
							}
						} catch (IOException e) {

						}
					}
				}
			}
		} catch (SocketTimeoutException e1) {
			
			// Timeouts follow the same record-and-advance path and end in a stream holding
			// SOCKETTIMEOUT.
			String str = prefs.getString("errorips", "");
			
			String ips = null;
			if(str == null || str.length() == 0){
				ips = GoPhotoUtil.ip;
			} else {
				ips = str;
				ips = ips + ";" + GoPhotoUtil.ip;
			}

			if(ips != null && ips.length() > 0){
				editor.putString("errorips", ips);
				editor.commit();
			}
			ipIndex++;
			if (ipIndex < ipList.length) {
				GoPhotoUtil.ip = null;
				is = requestStream();
			} else {
				editor.putString("errorips",ips);
				editor.commit();
				ByteArrayOutputStream bos = null;
				ByteArrayInputStream bins = null;
				DataOutputStream dos = null;
				DataInputStream dins = null;
				try {
					bos = new ByteArrayOutputStream();
					dos = new DataOutputStream(bos);

					dos.writeInt(GoPhotoUtil.SOCKETTIMEOUT);

					bins = new ByteArrayInputStream(bos.toByteArray());
					dins = new DataInputStream(bins);
					return dins;
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						if (is != null) {
							is.close();
						}
					} catch (IOException e) {

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// An IllegalStateException or a "Request aborted" message maps to -7, the same code
			// retreat produces, with no retry.
			if (e instanceof IllegalStateException || "Request aborted".equals(e.getMessage())) {
				ByteArrayOutputStream bos = null;
				ByteArrayInputStream bins = null;
				DataOutputStream dos = null;
				DataInputStream dins = null;
				try {
					bos = new ByteArrayOutputStream();
					dos = new DataOutputStream(bos);
					dos.writeInt(-7);
					bins = new ByteArrayInputStream(bos.toByteArray());
					dins = new DataInputStream(bins);
					return dins;
				} catch (Exception ie) {
					ie.printStackTrace();
				} finally {
					try {
						if (is != null) {
							is.close();
						}
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}else if ((e instanceof ConnectException || e instanceof UnknownHostException)
					&& ipIndex + 1 < ipList.length) {
				// Connection-refused and unknown-host errors move to the next host only while one
				// remains, and unlike the paths above they add nothing to errorips.
				ipIndex++;
				GoPhotoUtil.ip = null;
				is = requestStream();
			}else{
				ByteArrayOutputStream bos = null;
				ByteArrayInputStream bins = null;
				DataOutputStream dos = null;
				DataInputStream dins = null;
				try {
					bos = new ByteArrayOutputStream();
					dos = new DataOutputStream(bos);
					// Any other failure, or a connection error on the last host, yields a stream
					// holding -5.
					dos.writeInt(-5);
					bins = new ByteArrayInputStream(bos.toByteArray());
					dins = new DataInputStream(bins);
					return dins;
				} catch (IOException ie) {
					ie.printStackTrace();
				} finally {
					try {
						if (is != null) {
							is.close();
						}
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
		}

		// Reached with the live content or with the result of a recursive retry; it stays null
		// only if building a synthetic stream threw.
		return is;
	}
	/**
	 * Joins a String[] or an ArrayList of Strings with ";" and no trailing separator, so [a, b]
	 * gives "a;b"; empty input or any other type gives "".
	 */
	public String arrToString(Object arr){
		String retStr = "";
		if(arr instanceof String[]){
			String[] strs = (String[])arr;
			for(int i = 0; i < strs.length; i++){
				if(i != strs.length -1){
					retStr = retStr + strs[i] + ";";
				}else{
					retStr = retStr + strs[i];
				}
			}
		}else if(arr instanceof ArrayList){
			ArrayList strs = (ArrayList)arr;
			for(int i = 0; i < strs.size(); i++){
				if(i != strs.size() -1){
					retStr = retStr + (String)strs.get(i) + ";";
				}else{
					retStr = retStr + (String)strs.get(i);
				}
			}
		}
		return retStr;
	}
	/**
	 * Returns the client built by the last networked request, or null if none has been built yet.
	 */
	public HttpClient getHttpClient() {
		return httpClient;
	}
	/**
	 * Holds the value a subclass parsed, as HotImages does, and stays 0 until one sets it.
	 */
	public int getTotalpage() {
		return totalPage;
	}
}
