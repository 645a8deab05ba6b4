/*
 * Saves, restores and clears a Facebook access token and its expiry in private SharedPreferences,
 * one file per app user. save and restore move the values between those preferences and a Facebook
 * session object, while isLogin only checks whether a token is stored.
 */
package com.go.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.android.Facebook;

// Sessions are kept per app user: the given id prefixes both the preferences file and its keys
public class FacebookSessionStore
{
  public static void clear(Context context, String userId)
  {
    // Every entry in this user's file is removed.
    SharedPreferences.Editor editor = context.getSharedPreferences(userId + "facebook-session", Context.MODE_PRIVATE).edit();
    editor.clear();
    editor.commit();
  }

  public static boolean isLogin(Context context, String userId)
  {
    SharedPreferences prefs = context.getSharedPreferences(userId + "facebook-session", Context.MODE_PRIVATE);
    // Example: userId "42" reads the file "42facebook-session" and the key "42access_token".
    String token = prefs.getString(userId + "access_token", null);
    prefs.getLong(userId + "expires_in", 0L);
    // A stored but expired token still counts as logged in here; restore is the call that checks
    // validity.
    return token != null;
  }

  public static boolean restore(Facebook facebook, Context context, String userId)
  {
    SharedPreferences prefs = context.getSharedPreferences(userId + "facebook-session", Context.MODE_PRIVATE);
    // With nothing stored, a null token and zero expiry are set, replacing any session the object
    // held.
    facebook.setAccessToken(prefs.getString(userId + "access_token", null));
    facebook.setAccessExpires(prefs.getLong(userId + "expires_in", 0L));
    return facebook.isSessionValid();
  }

  public static boolean save(Facebook facebook, Context context, String userId)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences(userId + "facebook-session", Context.MODE_PRIVATE).edit();
    editor.putString(userId + "access_token", facebook.getAccessToken());
    editor.putLong(userId + "expires_in", facebook.getAccessExpires());
    // commit writes synchronously and its result is returned, so false means the values were not
    // written to storage.
    return editor.commit();
  }
}
