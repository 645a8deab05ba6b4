/*
 * Corrects a location in place by asking an online service for an "x,y" pixel offset at zoom level
 * 18, shifting the point in Web Mercator pixel space and converting it back. Every path then adds
 * about 0.0045 to longitude and subtracts about 0.0025 from latitude. An HTML reply, a reply with
 * no comma past its first character, an empty body from a failed request, or any parse error skips
 * the pixel shift and applies only that fixed nudge.
 */
package com.go.photo.location;

import android.location.Location;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;

public class FixOffset {

	public static void adjustLoction(Location location) {
		// 请求偏移服务，返回以"x,y"字符串表示的位置像素偏移量
		double longitude = location.getLongitude();
		double latitude = location.getLatitude();
		String url = new String("http://www.mapdigit.com/guidebeemap/offsetinchina.php?lng="
				+ String.valueOf(longitude));
		url = url + "&lat=" + String.valueOf(latitude);

		HttpGet mHttpPost = new HttpGet(url);
		HttpClient mHttpClient = new DefaultHttpClient();
		HttpParams httpParameters = mHttpClient.getParams();

		httpParameters.setParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
		httpParameters.setParameter(CoreConnectionPNames.SO_TIMEOUT, 15000);
		HttpResponse httpReponse;
		StringBuilder sb = new StringBuilder();
		try {
			httpReponse = mHttpClient.execute(mHttpPost);
			InputStream inputStream = httpReponse.getEntity().getContent();
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(inputStream, "UTF-8"));

			int read = -1;
			while ((read = reader.read()) != -1) {
				sb.append((char) read);
			}
			reader.close();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Shutting down in finally releases the connection whether the request succeeded or
			// threw.
			mHttpClient.getConnectionManager().shutdown();
		}

		String offset = sb.toString();

		try {
			if (offset.indexOf("html")>=0){
				location.setLongitude(location.getLongitude() + (double)0.0045f);
				location.setLatitude(location.getLatitude() - (double)0.0025f);		
			
			}else{
				int separate = offset.indexOf(",");
				
				// The index must be above zero so that the x part is non-empty; an empty reply
				// gives -1 here.
				if (separate > 0) {
					// At level 18 the world is 256 << 18 = 67,108,864 pixels wide.
					double xlon = lonToPixel(longitude, 18);
					double ylat = latToPixel(latitude, 18);

					String offsetx = offset.substring(0, separate).trim();
					String offsety = offset.substring(separate + 1).trim();

					// A non-numeric part makes Double.valueOf throw, and the catch below turns
					// that into the fixed nudge alone.
					xlon += Double.valueOf(offsetx);
					ylat += Double.valueOf(offsety);

					longitude = pixelToLon(xlon, 18);
					latitude = pixelToLat(ylat, 18);

					location.setLongitude(longitude + (double)0.0045f);
					location.setLatitude(latitude - (double)0.0025f);
				} else {
					location.setLongitude(location.getLongitude() + (double)0.0045f);
					location.setLatitude(location.getLatitude() - (double)0.0025f);		
				}
			}
	
		} catch (Exception e) {
			location.setLongitude(location.getLongitude() + (double)0.0045f);
			location.setLatitude(location.getLatitude() - (double)0.0025f);		
		}
	}

	public static double pixelToLon(double xpixel, int lev) {
		return 360.0 * xpixel / (256L << lev) - 180.0;
	}

	/**
	 * 128 << lev is half the map height in int arithmetic, so lev must stay at or below 23. The
	 * exponential quotient equals tanh(pi * y2), and asin of it gives the latitude; y at half
	 * height gives y2 = 0 and 0 degrees.
	 */
	public static double pixelToLat(double ypixel, int lev) {
		double y2 = 1.0 - ypixel / (128 << lev);
		return 180.0 * Math.asin((Math.pow(2.718281828459045,
				6.283185307179586 * y2) - 1.0)
				/ (Math.pow(2.718281828459045, 6.283185307179586 * y2) + 1.0))
				/ 3.141592653589793;
	}

	public static double lonToPixel(double lon, int lev) {
		return (lon + 180.0) * (256L << lev) / 360.0;
	}

	/**
	 * At the equator sin is 0, so the log is 0 and y is 128 << lev, the map's vertical middle; at
	 * plus or minus 90 degrees the log becomes infinite.
	 */
	public static double latToPixel(double lat, int lev) {
		double sinLatitude = Math.sin(lat * 3.141592653589793 / 180.0);
		return (1.0 - Math.log((1.0 + sinLatitude) / (1.0 - sinLatitude))
				/ (M_PI * 2)) * (128 << lev);
	}

	private static final double M_PI = 3.14159265358979323846;
}
