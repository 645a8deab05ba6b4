package com.go.tumblr;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Each user gets a preferences file named userId + "tumblr", with keys prefixed by userId, as in
 * QWeiboSessionStore; it also keeps the name of the blog that posts go to.
 */
public class TumblrSessionStore {
	public static void clear(Context context, String userId) {
		SharedPreferences.Editor spe = context.getSharedPreferences(userId + "tumblr", Context.MODE_PRIVATE).edit();
		spe.clear();
		spe.commit();
	}

	public static String getTumblrToken(String userId, Context context) {
		return context.getSharedPreferences(userId + "tumblr", Context.MODE_PRIVATE).getString(userId + "token", null);
	}

	public static String getTumblrSecret(String userId, Context context) {
		return context.getSharedPreferences(userId + "tumblr", Context.MODE_PRIVATE).getString(userId + "secret", null);
	}

	/**
	 * Empty, never null, when no blog name is stored.
	 */
	public static String getTumblrBlogname(String userId, Context context) {
		return context.getSharedPreferences(userId + "tumblr", Context.MODE_PRIVATE).getString(userId + "blogname", "");
	}

	/**
	 * Counts as logged in only when both token and secret are stored.
	 */
	public static boolean isLogin(Context context, String userId) {
		return getTumblrToken(userId, context) != null && getTumblrSecret(userId, context) != null;
	}

	public static void saveTumblrAuthToken(String userId, String token, String secret, Context context) {
		SharedPreferences.Editor spe = context.getSharedPreferences(userId + "tumblr", Context.MODE_PRIVATE).edit();
		spe.putString(userId + "token", token);
		spe.putString(userId + "secret", secret);
		spe.commit();
	}

	public static void saveTumblrBlogname(String userId, String blogname, Context context) {
		SharedPreferences.Editor spe = context.getSharedPreferences(userId + "tumblr", Context.MODE_PRIVATE).edit();
		spe.putString(userId + "blogname", blogname);
		spe.commit();
	}
}
