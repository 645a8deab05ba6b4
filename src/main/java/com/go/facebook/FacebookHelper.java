/*
 * Wraps one Facebook session object and an asynchronous runner built on it, and turns app actions
 * into Graph API requests: reading the user, friends, profile picture and likes, and posting
 * comments, likes, statuses and photos. Each public call checks its inputs, builds a parameter
 * Bundle, hands it to the runner and returns whether a request was queued; the response arrives
 * later through the given listener. Calls that require a valid session return false until
 * loadInstance has restored a stored one.
 */
package com.go.facebook;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;

import java.io.ByteArrayOutputStream;

public class FacebookHelper
{
  public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
  private Context context;
  private Facebook facebook;
  private AsyncFacebookRunner facebookRunner;

  /**
   * The session and the runner are created once here and shared by every call, so a session
   * restored through loadInstance is the one all later requests use.
   */
  public FacebookHelper(Context context)
  {
    // A Context is needed later to reach the stored session, so a null one is refused at
    // construction.
    if (context == null)
      throw new IllegalArgumentException("activity can not be null");
    this.context = context;
    this.facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
    this.facebookRunner = new AsyncFacebookRunner(this.facebook);
  }

  // name is the photo name and message its caption; a non-null albumId posts to the album path
  private boolean postPhoto(Bitmap bitmap, String name, String message, String albumId, AsyncFacebookRunner.RequestListener listener)
  {
    boolean sent = false;
    if (bitmap != null)
    {
      Bundle params = new Bundle();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // The bitmap is encoded in memory as JPEG at quality 80 and sent under "source"; name and
      // message go as bytes in the platform default charset.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
      params.putByteArray("source", out.toByteArray());
      if (name != null)
        params.putByteArray("name", name.getBytes());
      if (message != null)
        params.putByteArray("message", message.getBytes());
      if (this.facebookRunner != null)
      {
        // For example albumId "123" posts to "123/photos", while a null albumId posts to the
        // current user's photos.
        if (albumId != null)
          this.facebookRunner.request(albumId + "/photos", params, "POST", listener, null, false);
        else
          this.facebookRunner.request("me/photos", params, "POST", listener, null, false);
        // true only means the request was queued; success or failure is reported to the listener.
        sent = true;
      }
    }
    return sent;
  }

  public Facebook getFacebook()
  {
    return this.facebook;
  }

  public AsyncFacebookRunner getFacebookRunner()
  {
    return this.facebookRunner;
  }

  public boolean getFavorite(String objectId, AsyncFacebookRunner.RequestListener listener)
  {
    boolean sent = false;
    // A null or empty id sends nothing; unlike getFriends, neither the listener nor the session is
    // checked here.
    if ((objectId != null) && (objectId.length() != 0))
    {
      Bundle params = new Bundle();
      if (this.facebookRunner != null)
      {
        this.facebookRunner.request(objectId + "/likes", params, "GET", listener, null, false);
        sent = true;
      }
    }
    return sent;
  }

  public boolean getFriends(AsyncFacebookRunner.RequestListener listener)
  {
    boolean sent = false;
    // Without a listener the friends list could not be delivered, so false is returned before any
    // request.
    if ((listener == null) || (this.facebookRunner == null) || (this.facebook == null))
      return false;
    // An absent or expired session also returns false with no request made.
    if (this.facebook.isSessionValid())
    {
      this.facebookRunner.request("me/friends", listener);
      sent = true;
    }
    return sent;
  }

  public boolean getProfilePicture(String size, AsyncFacebookRunner.RequestListener listener)
  {
    boolean sent = false;
    if (listener != null)
    {
      // A null size defaults to "normal"; only large, small, normal and square pass, in any letter
      // case, so "LARGE" is sent while "medium" returns false.
      if (size == null)
        size = "normal";
      if ((size.equalsIgnoreCase("large") || size.equalsIgnoreCase("small") || size.equalsIgnoreCase("normal") || size.equalsIgnoreCase("square")) && (this.facebookRunner != null) && (this.facebook != null) && (this.facebook.isSessionValid()))
      {
        Bundle params = new Bundle();
        params.putString("type", size);
        this.facebookRunner.request("me/picture", params, listener, true);
        sent = true;
      }
    }
    return sent;
  }

  public boolean getUser(AsyncFacebookRunner.RequestListener listener)
  {
    // "me" asks for the user the current session belongs to.
    return getUser("me", listener);
  }

  public boolean getUser(String userId, AsyncFacebookRunner.RequestListener listener)
  {
    boolean sent = false;
    // Needs a listener and a valid session; otherwise nothing is sent and false is returned.
    if ((listener != null) && (this.facebookRunner != null) && (this.facebook.isSessionValid()))
    {
      this.facebookRunner.request(userId, listener);
      sent = true;
    }
    return sent;
  }

  public boolean loadInstance(String userId)
  {
    // Loads the token and expiry saved for this app user into the shared session and reports
    // whether that session is valid now.
    return FacebookSessionStore.restore(this.facebook, this.context, userId);
  }

  /**
   * The target objectId and the comment text must both be non-empty or nothing is sent.
   */
  public boolean uploadComment(String objectId, String comment, AsyncFacebookRunner.RequestListener listener)
  {
    boolean sent = false;
    if ((objectId != null) && (objectId.length() != 0) && (comment != null) && (comment.length() != 0))
    {
      Bundle params = new Bundle();
      params.putString("message", comment);
      if (this.facebookRunner != null)
      {
        this.facebookRunner.request(objectId + "/comments", params, "POST", listener, null, false);
        sent = true;
      }
    }
    return sent;
  }

  /**
   * like true adds a like with POST, false removes it with DELETE on the same path.
   */
  public boolean uploadFavorite(String objectId, AsyncFacebookRunner.RequestListener listener, boolean like)
  {
    boolean sent = false;
    // Only a null id is rejected here, whereas getFavorite also rejects an empty one.
    if (objectId != null)
    {
      Bundle params = new Bundle();
      if (this.facebookRunner != null)
      {
        if (like)
          this.facebookRunner.request(objectId + "/likes", params, "POST", listener, null, false);
        else
          this.facebookRunner.request(objectId + "/likes", params, "DELETE", listener, null, false);
        sent = true;
      }
    }
    return sent;
  }

  public boolean uploadPicture(Bitmap bitmap, AsyncFacebookRunner.RequestListener listener)
  {
    // Posts to the current user's photos with no name or caption; a null bitmap returns false.
    return postPhoto(bitmap, null, null, null, listener);
  }

  public boolean uploadStatus(String text, AsyncFacebookRunner.RequestListener listener)
  {
    boolean sent = false;
    // Null or empty text sends nothing; otherwise the text is posted as a message on the current
    // user's feed.
    if ((text != null) && (text.length() != 0))
    {
      Bundle params = new Bundle();
      params.putString("message", text);
      if (this.facebookRunner != null)
      {
        this.facebookRunner.request("me/feed", params, "POST", listener, null, false);
        sent = true;
      }
    }
    return sent;
  }
}
