/*
 * Keeps each account's Flickr credentials in its own private SharedPreferences file named key plus
 * "flickr-session", with every entry name also prefixed by key; for key "u1" the token is
 * "u1flickr.token" in file "u1flickr-session". The request-token secret and the access-token
 * secret share the "token.secret" entry, so the sign-in flow overwrites it before the access token
 * is saved. Writes use commit, which blocks until stored.
 */
package com.go.flickr;

import android.content.Context;
import android.content.SharedPreferences;

import com.googlecode.flickrjandroid.oauth.OAuth;

public class FlickrSessionStore {
	private static String getSessionValue(String key, String name, String fallback, Context context) {
		SharedPreferences savedSession = context.getSharedPreferences(key + "flickr-session",
				Context.MODE_PRIVATE);
		return savedSession.getString(key + name, fallback);
	}

	/**
	 * Invalidates the current session.
	 */
	public static void clear(Context context, String account) {
		SharedPreferences.Editor session = context.getSharedPreferences(account + "flickr-session",
				Context.MODE_PRIVATE).edit();
		// Removes every entry in the account's file, including the user id.
		session.clear();
		session.commit();
	}

	/**
	 * Returns the session token, or null if none saved.
	 */
	public static String getFlickrToken(String key, Context context) {
		return getSessionValue(key, "flickr.token", null, context);
	}

	/**
	 * Returns the session secret, or null if none saved.
	 */
	public static String getFlickrTokenSecret(String key, Context context) {
		return getSessionValue(key, "token.secret", null, context);
	}

	/**
	 * Returns whether a session is saved.
	 */
	public static boolean isLogin(Context context, String key) {
		SharedPreferences savedSession = context.getSharedPreferences(key + "flickr-session",
				Context.MODE_PRIVATE);
		String token = savedSession.getString(key + "flickr.token", null);
		String secret = savedSession.getString(key + "token.secret", null);
		// Both entries are required; a stored request-token secret with no token leaves this
		// false.
		if (token == null || secret == null) {
			return false;
		}
		return true;
	}

	/**
	 * Saves the session.
	 *
	 */
	public static void saveFlickAuthToken(String key,  OAuth auth, Context context) {
		SharedPreferences.Editor session = context.getSharedPreferences(key + "flickr-session",
				Context.MODE_PRIVATE).edit();
		String token = null;
		String tokenSecret = null;
		String flickrId = null;
		// A null auth writes null for all three entries, which SharedPreferences treats as
		// removal, so isLogin then returns false.
		if (auth != null) {
			token = auth.getToken().getOauthToken();
			tokenSecret = auth.getToken().getOauthTokenSecret();
			flickrId = auth.getUser().getId();
		}
		session.putString(key + "flickr.token", token);
		session.putString(key + "token.secret", tokenSecret);
		session.putString(key + "flickr.user.id", flickrId);
		session.commit();
		return;
	}
	
	public static void saveFlickrTokenSecret(String key,  String value, Context context) {
		SharedPreferences.Editor session = context.getSharedPreferences(key + "flickr-session",
				Context.MODE_PRIVATE).edit();
		session.putString(key + "token.secret", value);
		session.commit();
		return;
	}
}
