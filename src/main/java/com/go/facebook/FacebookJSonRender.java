/*
 * Turns Graph API response text into app values: a list of ids, a list of Friend objects, a single
 * id, or a User built by UserParser. Each method first parses the whole text as one JSON object,
 * and only that parse can throw here, because the opt getters return fallbacks instead of
 * throwing.
 */
package com.go.facebook;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookJSonRender
{
  public static ArrayList renderFavoritees(String response)
  {
    ArrayList ids = new ArrayList();
    try
    {
      // A missing "data" array yields an empty list, and array entries that are not objects are
      // skipped.
      JSONArray data = new JSONObject(response).optJSONArray("data");
      if (data != null)
      {
        int count = data.length();
        for (int j = 0; j < count; j++)
        {
          JSONObject item = data.optJSONObject(j);
          if (item != null)
          {
            ids.add(item.optString("id"));
          }
        }
      }
    }
    catch (JSONException e)
    {
      // On malformed text the error is printed and the still-empty list is returned.
      e.printStackTrace();
    }
    return ids;
  }

  public static List renderJSonFriends(String response)
  {
    List friends = new ArrayList();
    try
    {
      JSONArray data = new JSONObject(response).optJSONArray("data");
      if (data != null)
      {
        int count = data.length();
        for (int j = 0; j < count; j++)
        {
          JSONObject item = data.optJSONObject(j);
          if (item != null)
          {
            Friend friend = new Friend();
            friend.mFriendInfo.id = item.optString("id");
            friend.mFriendInfo.name = item.optString("name");
            friends.add(friend);
          }
        }
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      // Unlike renderFavoritees, malformed text gives null here, while a missing data array still
      // gives an empty list, so callers can tell the two cases apart.
      friends = null;
    }
    return friends;
  }

  public static String renderJSonResponse(String response)
  {
    try
    {
      JSONObject json = new JSONObject(response);
      // Gives the object's "id", or an empty string when that field is absent; null is returned
      // only when the text is not a JSON object.
      return json.optString("id");
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return null;
  }

  public static User renderJSonUser(String response)
  {
    return new UserParser(response).parse();
  }
}
