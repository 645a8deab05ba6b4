/*
 * Posts, replies, deletes, favorites and reads tweets and friend ids through a twitter4j client.
 * loadInstance has to succeed before any other call, because it builds that client from the app's
 * consumer key and the user's stored access token. Until then twitter is null, so each call throws
 * NullPointerException, which its catch turns into null or an empty list.
 */
package com.go.twitter;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import twitter4j.IDs;
import twitter4j.Status;
import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Wraps twitter4j with the token stored for one app user. Failures are printed and swallowed:
 * callers get null or an empty list.
 */
public class TwitterHelper {
	public static final String CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	public static final String CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
	private final Context context;
	/**
	 * Null until loadInstance finds a stored token; replaced by a new client on each successful
	 * load.
	 */
	private Twitter twitter;

	public TwitterHelper(Context context) {
		this.context = context;
	}

	/**
	 * Sets the token saved for this app user id; false when none is saved.
	 */
	public boolean loadInstance(String userId) {
		if (!TwitterSessionStore.isLogin(context, userId))
			return false;
		ConfigurationBuilder cb = new ConfigurationBuilder().setOAuthConsumerKey(CONSUMER_KEY)
				.setOAuthConsumerSecret(CONSUMER_SECRET)
				.setOAuthAccessToken(TwitterSessionStore.getTwitterToken(userId, context))
				.setOAuthAccessTokenSecret(TwitterSessionStore.getTwitterSecret(userId, context));
		twitter = new TwitterFactory(cb.build()).getInstance();
		return true;
	}

	public Status uploadImage(String file, String text) {
		try {
			// Attaches the file at this path as media to a status with the given text; a missing
			// file or failed upload gives null.
			return twitter.updateStatus(new StatusUpdate(text).media(new File(file)));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public Status updateStatus(String text) {
		try {
			return twitter.updateStatus(text);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public Status updateStatus(long inReplyToStatusId, String text) {
		try {
			// Marks the new status as a reply to inReplyToStatusId.
			return twitter.updateStatus(new StatusUpdate(text).inReplyToStatusId(inReplyToStatusId));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public Status destroyStatus(long statusId) {
		try {
			return twitter.destroyStatus(statusId);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public Status showStatus(long statusId) {
		try {
			return twitter.showStatus(statusId);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public Status createFavorite(long statusId) {
		try {
			return twitter.createFavorite(statusId);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public User getUserSelf() {
		try {
			// Returns the account the loaded token belongs to; null if the token was refused or
			// the call failed.
			return twitter.verifyCredentials();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Every page of friend ids, following the cursor from -1 until it reaches 0.
	 */
	public ArrayList<IDs> getFriendsInId() {
		ArrayList<IDs> pages = new ArrayList<IDs>();
		try {
			// A cursor of -1 asks for the first page; the last page reports a next cursor of 0,
			// which ends the loop.
			long cursor = -1;
			do {
				IDs ids = twitter.getFriendsIDs(cursor);
				pages.add(ids);
				cursor = ids.getNextCursor();
			} while (cursor != 0);
		} catch (Exception e) {
			// A failure on a later page keeps the pages already fetched, so the returned list can
			// be partial.
			e.printStackTrace();
		}
		return pages;
	}
}
