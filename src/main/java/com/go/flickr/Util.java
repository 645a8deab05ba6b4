package com.go.flickr;

import android.os.Bundle;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public class Util {

	/**
	 * A null string gives an empty bundle.
	 */
	public static Bundle decodeUrl(String s) {
		Bundle params = new Bundle();
		if (s != null) {
			String array[] = s.split("&");
			for (String parameter : array) {
				String v[] = parameter.split("=");
				params.putString(URLDecoder.decode(v[0]), URLDecoder
						.decode(v[1]));
			}
		}
		return params;
	}

	/**
	 * Parse a URL query and fragment parameters into a key-value bundle.
	 * 
	 * @param url
	 *            the URL to parse
	 * @return a dictionary bundle of keys and values
	 */
	public static Bundle parseUrl(String url) {
		// hack to prevent MalformedURLException
		url = url.replace("gophoto-oauth", "http");
		try {
			URL u = new URL(url);
			Bundle b = decodeUrl(u.getQuery());
			// Fragment values replace query values that have the same name.
			b.putAll(decodeUrl(u.getRef()));
			return b;
		} catch (MalformedURLException e) {
			return new Bundle();
		}
	}
	
}
