package com.go.facebook;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookJSonRender
{
  /**
   * Collects the id of each object under "data"; entries that are not objects are skipped. Invalid
   * JSON yields an empty list, not null.
   */
  public static ArrayList renderFavoritees(String paramString)
  {
    ArrayList localArrayList = new ArrayList();
    try
    {
      JSONArray localJSONArray = new JSONObject(paramString).optJSONArray("data");
      if (localJSONArray != null)
      {
        int i = localJSONArray.length();
        for (int j = 0; j < i; j++)
        {
          JSONObject localJSONObject2 = localJSONArray.optJSONObject(j);
          if (localJSONObject2 != null)
          {
            String str = localJSONObject2.optString("id");
            localArrayList.add(str);
          }
        }
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return localArrayList;
  }

  /**
   * Unlike the likes parser, a parse error returns null here, so callers must check. A missing id
   * or name becomes an empty string through optString.
   */
  public static List renderJSonFriends(String paramString)
  {
    List localArrayList = new ArrayList();
    try
    {
      JSONArray localJSONArray = new JSONObject(paramString).optJSONArray("data");
      if (localJSONArray != null)
      {
        int i = localJSONArray.length();
        for (int j = 0; j < i; j++)
        {
          JSONObject localJSONObject = localJSONArray.optJSONObject(j);
          if (localJSONObject != null)
          {
            Friend localFriend = new Friend();
            localFriend.mFriendInfo.id = localJSONObject.optString("id");
            localFriend.mFriendInfo.name = localJSONObject.optString("name");
            localArrayList.add(localFriend);
          }
        }
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
      localArrayList = null;
    }
    return localArrayList;
  }

  /**
   * Returns the "id" field, empty if absent, or null when the text is not valid JSON.
   */
  public static String renderJSonResponse(String paramString)
  {
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString);
      String str = localJSONObject.optString("id");
      return str;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return null;
  }

  public static User renderJSonUser(String paramString)
  {
    return new UserParser(paramString).parse();
  }
}
