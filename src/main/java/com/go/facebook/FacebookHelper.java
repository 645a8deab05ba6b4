package com.go.facebook;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;

import java.io.ByteArrayOutputStream;

/**
 * Wraps one Facebook session and its async runner. A true return means the request was handed to
 * the runner, not that it succeeded; results arrive through the listener.
 */
public class FacebookHelper
{
  public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
  private Context context;
  private Facebook facebook;
  private AsyncFacebookRunner facebookRunner;

  public FacebookHelper(Context paramContext)
  {
    // Fails early because the context is needed later to restore the stored session.
    if (paramContext == null)
      throw new IllegalArgumentException("activity can not be null");
    this.context = paramContext;
    this.facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
    this.facebookRunner = new AsyncFacebookRunner(this.facebook);
  }

  // paramString1 is the photo name, paramString2 the message; a non-null paramString3 posts to the album path
  private boolean postPhoto(Bitmap paramBitmap, String paramString1, String paramString2, String paramString3, AsyncFacebookRunner.RequestListener paramRequestListener)
  {
    boolean bool = false;
    if (paramBitmap != null)
    {
      Bundle localBundle = new Bundle();
      ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
      // Re-encodes the bitmap as JPEG at quality 80 into the "source" field.
      paramBitmap.compress(Bitmap.CompressFormat.JPEG, 80, localByteArrayOutputStream);
      localBundle.putByteArray("source", localByteArrayOutputStream.toByteArray());
      // getBytes() uses the platform default charset for the name and the message.
      if (paramString1 != null)
        localBundle.putByteArray("name", paramString1.getBytes());
      if (paramString2 != null)
        localBundle.putByteArray("message", paramString2.getBytes());
      if (this.facebookRunner != null)
      {
        if (paramString3 != null)
          this.facebookRunner.request(paramString3 + "/photos", localBundle, "POST", paramRequestListener, null, false);
        else
          this.facebookRunner.request("me/photos", localBundle, "POST", paramRequestListener, null, false);
        bool = true;
      }
    }
    return bool;
  }

  public Facebook getFacebook()
  {
    return this.facebook;
  }

  public AsyncFacebookRunner getFacebookRunner()
  {
    return this.facebookRunner;
  }

  /**
   * Reads the likes of the given object id. A null or empty id returns false without a request; no
   * session check is made here.
   */
  public boolean getFavorite(String paramString, AsyncFacebookRunner.RequestListener paramRequestListener)
  {
    boolean bool = false;
    if ((paramString != null) && (paramString.length() != 0))
    {
      Bundle localBundle = new Bundle();
      if (this.facebookRunner != null)
      {
        this.facebookRunner.request(paramString + "/likes", localBundle, "GET", paramRequestListener, null, false);
        bool = true;
      }
    }
    return bool;
  }

  public boolean getFriends(AsyncFacebookRunner.RequestListener paramRequestListener)
  {
    boolean bool = false;
    // Needs a listener and a valid session; otherwise nothing is sent and false is returned.
    if ((paramRequestListener == null) || (this.facebookRunner == null) || (this.facebook == null))
      return false;
    boolean bool2 = this.facebook.isSessionValid();
    bool = false;
    if (bool2)
    {
      this.facebookRunner.request("me/friends", paramRequestListener);
      bool = true;
    }
    return bool;
  }

  public boolean getProfilePicture(String paramString, AsyncFacebookRunner.RequestListener paramRequestListener)
  {
    boolean bool = false;
    if (paramRequestListener != null)
    {
      // A null size defaults to "normal"; any size other than large, small, normal or square (any
      // case) is rejected with false.
      if (paramString == null)
        paramString = "normal";
      if ((paramString.equalsIgnoreCase("large") || paramString.equalsIgnoreCase("small") || paramString.equalsIgnoreCase("normal") || paramString.equalsIgnoreCase("square")) && (this.facebookRunner != null) && (this.facebook != null) && (this.facebook.isSessionValid()))
      {
        Bundle localBundle = new Bundle();
        localBundle.putString("type", paramString);
        this.facebookRunner.request("me/picture", localBundle, paramRequestListener, true);
        bool = true;
      }
    }
    return bool;
  }

  public boolean getUser(AsyncFacebookRunner.RequestListener paramRequestListener)
  {
    // Shorthand for the signed-in user's own profile.
    return getUser("me", paramRequestListener);
  }

  public boolean getUser(String paramString, AsyncFacebookRunner.RequestListener paramRequestListener)
  {
    boolean bool = false;
    if ((paramRequestListener != null) && (this.facebookRunner != null) && (this.facebook.isSessionValid()))
    {
      this.facebookRunner.request(paramString, paramRequestListener);
      bool = true;
    }
    return bool;
  }

  /**
   * Restores the token stored for this app user id and reports whether that session is valid.
   */
  public boolean loadInstance(String paramString)
  {
    return FacebookSessionStore.restore(this.facebook, this.context, paramString);
  }

  /**
   * paramString1 is the target object id and paramString2 the comment text; both must be non-empty
   * or nothing is sent.
   */
  public boolean uploadComment(String paramString1, String paramString2, AsyncFacebookRunner.RequestListener paramRequestListener)
  {
    boolean bool = false;
    if ((paramString1 != null) && (paramString1.length() != 0) && (paramString2 != null) && (paramString2.length() != 0))
    {
      Bundle localBundle = new Bundle();
      localBundle.putString("message", paramString2);
      if (this.facebookRunner != null)
      {
        this.facebookRunner.request(paramString1 + "/comments", localBundle, "POST", paramRequestListener, null, false);
        bool = true;
      }
    }
    return bool;
  }

  /**
   * true adds a like with POST, false removes it with DELETE on the same path.
   */
  public boolean uploadFavorite(String paramString, AsyncFacebookRunner.RequestListener paramRequestListener, boolean paramBoolean)
  {
    boolean bool = false;
    if (paramString != null)
    {
      Bundle localBundle = new Bundle();
      if (this.facebookRunner != null)
      {
        if (paramBoolean)
          this.facebookRunner.request(paramString + "/likes", localBundle, "POST", paramRequestListener, null, false);
        else
          this.facebookRunner.request(paramString + "/likes", localBundle, "DELETE", paramRequestListener, null, false);
        bool = true;
      }
    }
    return bool;
  }

  public boolean uploadPicture(Bitmap paramBitmap, AsyncFacebookRunner.RequestListener paramRequestListener)
  {
    // Posts to the user's own photos with no name or message.
    return postPhoto(paramBitmap, null, null, null, paramRequestListener);
  }

  /**
   * Posts plain text to the user's feed; null or empty text returns false.
   */
  public boolean uploadStatus(String paramString, AsyncFacebookRunner.RequestListener paramRequestListener)
  {
    boolean bool = false;
    if ((paramString != null) && (paramString.length() != 0))
    {
      Bundle localBundle = new Bundle();
      localBundle.putString("message", paramString);
      if (this.facebookRunner != null)
      {
        this.facebookRunner.request("me/feed", localBundle, "POST", paramRequestListener, null, false);
        bool = true;
      }
    }
    return bool;
  }
}
