package com.go.flickr;

import android.content.Context;
import android.graphics.Bitmap;

import com.googlecode.flickrjandroid.Flickr;
import com.googlecode.flickrjandroid.RequestContext;
import com.googlecode.flickrjandroid.oauth.OAuth;
import com.googlecode.flickrjandroid.oauth.OAuthToken;
import com.googlecode.flickrjandroid.uploader.UploadMetaData;

import java.io.ByteArrayOutputStream;

/**
 * Holds the one Flickr client. getFlickrAuthed puts the token stored for an app user on the calling
 * thread's request context, which the other calls on that thread then use. Failures are printed
 * and swallowed: callers get null or false.
 */
public class FlickrHelper {
	public static final String API_KEY = "YOUR_FLICKR_API_KEY";
	public static final String API_SEC = "YOUR_FLICKR_API_SECRET";
	private static FlickrHelper instance = null;
	private final Flickr flickr = new Flickr(API_KEY, API_SEC);

	public static synchronized FlickrHelper getInstance() {
		if (instance == null)
			instance = new FlickrHelper();
		return instance;
	}

	public Flickr getFlickr() {
		return flickr;
	}

	public Flickr getFlickrAuthed(String userId, Context context) {
		OAuth oauth = new OAuth();
		oauth.setToken(new OAuthToken(FlickrSessionStore.getFlickrToken(userId, context),
				FlickrSessionStore.getFlickrTokenSecret(userId, context)));
		RequestContext.getRequestContext().setOAuth(oauth);
		return flickr;
	}

	/**
	 * Returns the new photo id, or null.
	 */
	public String uploadImage(String file, Bitmap bitmap, String text) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			UploadMetaData metaData = new UploadMetaData();
			metaData.setDescription(text);
			metaData.setPublicFlag(true);
			return flickr.getUploader().upload(file, out.toByteArray(), metaData);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the new comment id, or null.
	 */
	public String addComment(String text, String photoId) {
		try {
			return flickr.getCommentsInterface().addComment(photoId, text);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public boolean addFavorite(String photoId) {
		try {
			flickr.getFavoritesInterface().add(photoId);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean removeFavorite(String photoId) {
		try {
			flickr.getFavoritesInterface().remove(photoId);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
