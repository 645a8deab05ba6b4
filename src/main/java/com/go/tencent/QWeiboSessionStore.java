/*
 * Keeps one user's access token and secret in a private SharedPreferences file named after the
 * userId. For userId "42", the file is "42qweibo" and the keys are "42token" and "42secret". A
 * user counts as logged in only while both values are present, and clear empties the whole file.
 */
package com.go.tencent;

import android.content.Context;
import android.content.SharedPreferences;

public class QWeiboSessionStore
{
	public static void clear(Context context, String userId)
	{
		SharedPreferences sp = context.getSharedPreferences(userId + "qweibo", Context.MODE_PRIVATE);
		SharedPreferences.Editor spe = sp.edit();
		spe.clear();
		spe.commit();
	}

	public static String getQWeiboSecret(String userId, Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(userId + "qweibo", Context.MODE_PRIVATE);
		return sp.getString(userId + "secret", null);
	}

	public static String getQWeiboToken(String userId, Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(userId + "qweibo", Context.MODE_PRIVATE);
		return sp.getString(userId + "token", null);
	}

	public static boolean isLogin(Context context, String userId)
	{
		SharedPreferences sp = context.getSharedPreferences(userId + "qweibo", Context.MODE_PRIVATE);
		String token = sp.getString(userId + "token", null);
		String secret = sp.getString(userId + "secret", null);
		if (token == null || secret == null)
			return false;
		else
			return true;
	}

	/**
	 * Both values go in one commit, so they are stored together.
	 */
	public static void saveQWeiboAuthToken(String userId, String token, String secret, Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(userId + "qweibo", Context.MODE_PRIVATE);
		SharedPreferences.Editor spe = sp.edit();
		spe.putString(userId + "token", token);
		spe.putString(userId + "secret", secret);
		spe.commit();
	}
}
