/*
 * Sends posts, comments and deletions to Sina Weibo through one Weibo client per helper.
 * loadInstance should run first with a linked user id, because it puts the stored token and secret
 * on the client that every other method uses. SinaSessionStore supplies them after
 * SinaOauthActivity has saved them.
 */
package com.go.sina;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import weibo4android.Comment;
import weibo4android.Status;
import weibo4android.User;
import weibo4android.Weibo;

/**
 * Wraps the Sina Weibo client with the token stored for one app user. Failures are printed and
 * swallowed: callers get null, false or an empty list.
 */
public class SinaHelper {
	public static final String CONSUMER_KEY = "YOUR_SINA_APP_KEY";
	public static final String CONSUMER_SECRET = "YOUR_SINA_APP_SECRET";
	private final Context context;
	private final Weibo weibo = new Weibo();

	public SinaHelper(Context context) {
		this.context = context;
	}

	/**
	 * Sets the token saved for this app user id; false when none is saved.
	 */
	public boolean loadInstance(String userId) {
		if (!SinaSessionStore.isLogin(context, userId))
			return false;
		weibo.setToken(SinaSessionStore.getSinaToken(userId, context), SinaSessionStore.getSinaSecret(userId, context));
		return true;
	}

	public Status uploadStatus(String text, File file, double lng, double lat) {
		try {
			// Reads the whole file into memory; the client call takes latitude before longitude,
			// the reverse of this method's parameter order.
			return weibo.uploadStatus(text, Files.readAllBytes(file.toPath()), lat, lng);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public Status uploadStatus(String text, Bitmap bitmap) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Encodes the bitmap as JPEG at quality 80 in memory; these bytes are uploaded without
			// any location.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			return weibo.uploadStatus(text, out.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public Status updateStatus(String text) {
		try {
			return weibo.updateStatus(text);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public Status destroyStatus(String statusId) {
		try {
			// A statusId that is not a decimal long throws NumberFormatException, caught below, so
			// the result is null.
			return weibo.destroyStatus(Long.parseLong(statusId));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public Comment updateComment(String text, String statusId, String cid) {
		try {
			return weibo.updateComment(text, statusId, cid);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public List getComments(long page, String statusId) {
		try {
			// Narrowing keeps only the low 32 bits, so a page of 4294967297 becomes 1. On failure
			// an empty list is returned so callers can iterate without a null check.
			return weibo.getComments(statusId, (int) page);
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList();
		}
	}

	public Comment destroyComment(long commentId) {
		try {
			return weibo.destroyComment(commentId);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public User getUserSelf() {
		try {
			// Asks the service for the account that the loaded token belongs to; null when the
			// call fails.
			return weibo.verifyCredentials();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
