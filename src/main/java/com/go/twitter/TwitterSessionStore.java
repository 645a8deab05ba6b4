/*
 * Reads and writes the Twitter token and secret that sign-in saved for one app user, in that
 * user's private preferences file. isLogin needs both values, and clear removes every key in the
 * file at once.
 */
package com.go.twitter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Each user gets a preferences file named userId + "twitter", with keys prefixed by userId, as in
 * QWeiboSessionStore.
 */
public class TwitterSessionStore {
	public static void clear(Context context, String userId) {
		SharedPreferences.Editor spe = context.getSharedPreferences(userId + "twitter", Context.MODE_PRIVATE).edit();
		spe.clear();
		spe.commit();
	}

	/**
	 * Gives null when no token has been saved for this user or after clear.
	 */
	public static String getTwitterToken(String userId, Context context) {
		return context.getSharedPreferences(userId + "twitter", Context.MODE_PRIVATE).getString(userId + "token", null);
	}

	public static String getTwitterSecret(String userId, Context context) {
		return context.getSharedPreferences(userId + "twitter", Context.MODE_PRIVATE).getString(userId + "secret", null);
	}

	/**
	 * Saving a null secret with a real token leaves this false, since the secret reads as null.
	 */
	public static boolean isLogin(Context context, String userId) {
		return getTwitterToken(userId, context) != null && getTwitterSecret(userId, context) != null;
	}

	/**
	 * commit writes both keys before returning.
	 */
	public static void saveTwitterAuthToken(String userId, String token, String secret, Context context) {
		SharedPreferences.Editor spe = context.getSharedPreferences(userId + "twitter", Context.MODE_PRIVATE).edit();
		spe.putString(userId + "token", token);
		spe.putString(userId + "secret", secret);
		spe.commit();
	}
}
