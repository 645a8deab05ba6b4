package com.go.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.android.Facebook;

// Sessions are kept per app user: the given id prefixes both the preferences file and its keys
public class FacebookSessionStore
{
  public static void clear(Context paramContext, String paramString)
  {
    // Mode 0 is MODE_PRIVATE; every entry in this user's file is removed.
    SharedPreferences.Editor localEditor = paramContext.getSharedPreferences(paramString + "facebook-session", 0).edit();
    localEditor.clear();
    localEditor.commit();
  }

  /**
   * True whenever a token is stored; the expiry is read but not checked, so an expired token still
   * counts.
   */
  public static boolean isLogin(Context paramContext, String paramString)
  {
    SharedPreferences localSharedPreferences = paramContext.getSharedPreferences(paramString + "facebook-session", 0);
    String str = localSharedPreferences.getString(paramString + "access_token", null);
    localSharedPreferences.getLong(paramString + "expires_in", 0L);
    return str != null;
  }

  /**
   * Missing entries give a null token and expiry 0; the result is the session's own validity
   * check.
   */
  public static boolean restore(Facebook paramFacebook, Context paramContext, String paramString)
  {
    SharedPreferences localSharedPreferences = paramContext.getSharedPreferences(paramString + "facebook-session", 0);
    paramFacebook.setAccessToken(localSharedPreferences.getString(paramString + "access_token", null));
    paramFacebook.setAccessExpires(localSharedPreferences.getLong(paramString + "expires_in", 0L));
    return paramFacebook.isSessionValid();
  }

  public static boolean save(Facebook paramFacebook, Context paramContext, String paramString)
  {
    SharedPreferences.Editor localEditor = paramContext.getSharedPreferences(paramString + "facebook-session", 0).edit();
    localEditor.putString(paramString + "access_token", paramFacebook.getAccessToken());
    localEditor.putLong(paramString + "expires_in", paramFacebook.getAccessExpires());
    // commit writes synchronously and returns whether the write succeeded.
    return localEditor.commit();
  }
}
