/*
 * Carries out a started Android Service's share, comment, like, account-link and profile requests
 * against several social networks. onStartCommand reads the "upload_type" extra and, for each
 * code, builds a content object or hands the Bundle to a worker thread. The per-network methods
 * called from those workers write their outcome back into the content object: ShareContent gets a
 * boolean and a status id, CommentContent gets 1 or -1, and PraiseContent gets a boolean. Facebook
 * calls complete later in listener classes that receive this service and the content. Results go
 * back to the app as broadcasts keyed by the ACTION_ strings, with the "upload_status" extra
 * telling the cases apart.
 */
package com.go.util;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.IBinder;

import com.go.GOPhoto.SubscribeActivity;
import com.go.connections.AssociatedAccount;
import com.go.connections.LoginPost;
import com.go.connections.ThirdPartyRegist;
import com.go.facebook.FacebookHelper;
import com.go.facebook.User;
import com.go.flickr.FlickrHelper;
import com.go.photo.Util.CommentContent;
import com.go.photo.Util.PraiseContent;
import com.go.photo.Util.ShareContent;
import com.go.sina.SinaHelper;
import com.go.tencent.QWeiboHelper;
import com.go.tumblr.TumblrHelper;
import com.go.twitter.TwitterHelper;
import com.go.util.GoPhotoUtil.ThirdPartyType;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import twitter4j.Status;

import weibo4android.Comment;
import com.go.GOPhoto.R;

public class UploadService extends Service {

	/**
	 * Broadcast actions. In the shown methods, share, URL, image uid and failure results go out on
	 * SHARE, account links on USERID, comment results on COMMENT, and login results on THIRDPARTY.
	 */
	public static final String ACTION_GOPHOTO_UPLOAD_SHARE = "android.intent.action.gophoto.upload.share";
	public static final String ACTION_GOPHOTO_UPLOAD_USERID = "android.intent.action.gophoto.upload.userid";
	public static final String ACTION_GOPHOTO_UPLOAD_COMMENT = "android.intent.action.gophoto.upload.comment";
	public static final String ACTION_GOPHOTO_UPLOAD_FOLLOW = "android.intent.action.gophoto.upload.follow";
	public static final String ACTION_GOPHOTO_UPLOAD_THIRDPARTY = "android.intent.action.gophoto.upload.third_party";
	public static final String ACTION_GOPHOTO_UPLOAD_DEL_COMMENT = "android.intent.action.gophoto.upload.delete.comment";

	/**
	 * These codes serve two purposes: onStartCommand reads them from "upload_type", and the
	 * broadcasts write them as "upload_status". They must stay distinct, because they are case
	 * labels in one switch and Java rejects duplicate labels at compile time.
	 */
	public static final int UPLOAD_BEGIN = 1;
	public static final int UPLOAD_SUCCEED = 2;
	public static final int UPLOAD_FAILED = 3;
	public static final int UPLOAD_PHOTO_DESCRIPTION = 4;
	public static final int UPLOAD_COMMENT = 5;
	public static final int UPLOAD_CUSTOM_PLACE = 6;
	public static final int UPLOAD_SHARE = 7;
	public static final int UPLOAD_ASSOCIATE_USERID = 8;
	public static final int UPLOAD_SINA_FIRSTMSG = 13;
	public static final int UPLOAD_ASSOCIATE_SINA = 10;
	public static final int UPLOAD_FOLLOW_STATUS = 9;
	public static final int UPLOAD_ASSOCIATE_FACEBOOK = 11;
	public static final int UPLOAD_ASSOCIATE_TWITTER = 12;
	public static final int UPLOAD_ASSOCIATE_TUMBLR = 22;
	public static final int UPLOAD_ASSOCIATE_FLICKR = 24;
	public static final int UPLOAD_ASSOCIATE_TENCENT = 20;
	public static final int UPLOAD_FACEBOOK_PROFILE = 31;
	public static final int UPLOAD_TENCENT_PROFILE = 30;
	public static final int UPLOAD_SINA_PROFILE = 33;
	public static final int UPLOAD_TWITTER_PROFILE = 32;
	public static final int UPLOAD_FACEBOOK_FIRSTMSG = 25;
	public static final int UPLOAD_TENCENT_FIRSTMSG = 29;
	public static final int UPLOAD_TWITTER_FIRSTMSG = 26;
	public static final int UPLOAD_TUMBLR_FIRSTMSG = 23;
	public static final int UPLOAD_TRANSFER_COMMENT = 27;
	public static final int UPLOAD_TRANSFER_APPRECIATION = 28;
	public static final int UPLOAD_READY = 14;
	/**
	 * This value is sent as "upload_status" by broadcastNetworkFailure.
	 */
	public static final int NETWORK_FAILURE = -1;
	public static final int UPLOAD_REUPLOAD_CANCEL = 15;
	public static final int UPLOAD_REUPLOAD_OK = 16;
	public static final int UPLOAD_SHARE_MSG = 17;
	public static final int UPLOAD_DEL_COMMENT = 18;
	public static final int UPLOAD_SHARE_MSG_ID = 21;

	/**
	 * Read buffer size, in bytes (4096), for the BufferedInputStream in loadBitmap.
	 */
	private final int bufferSize = 4 * 1024;
	/**
	 * 30 * 5000 = 150000 ms, how long a pool task goes on trying before it gives up.
	 */
	final int timeoutMillis = 30 * 5000;
	ThreadPoolExecutor threadPool = null;

	public UploadService() {
		// Two core threads run tasks first, and further tasks wait in the 10-slot queue. Only when
		// the queue is full does the pool grow to 5 threads, so 15 tasks can be in flight. A 16th
		// task makes DiscardOldestPolicy drop the oldest queued task. Threads above the core 2 end
		// after 3 s idle.
		threadPool = new ThreadPoolExecutor(2, 5, 3, TimeUnit.SECONDS,
				new ArrayBlockingQueue<Runnable>(10),
				new ThreadPoolExecutor.DiscardOldestPolicy());
	}

	FutureTask pendingTask = null;

	/**
	 * Falls back to the sharePhotoes string for null or empty text. In the shown code only
	 * sinaUpload calls this; the other uploads pass the share words as they are.
	 */
	private String textOrDefault(String content) {
		if (content == null || content.length() == 0) {
			return getString(R.string.sharePhotoes);
		} else {
			return content;
		}
	}

	/**
	 * On success the Sina Weibo mid becomes the status id. On failure statusId stays null and is
	 * stored as null, so ThreadPoolTask's cancel path skips deleting.
	 */
	void sinaUpload(ShareContent content) {
		SinaHelper helper = new SinaHelper(getApplicationContext());
		String curUserId = content.getCurUserId();
		helper.loadInstance(curUserId);
		File file = new File(content.getFileName());
		weibo4android.Status status = helper.uploadStatus(textOrDefault(content.getShareWords()), file,
				content.getLng(), content.getLat());
		boolean resp = false;
		String statusId = null;
		// An upload counts as successful only when a status came back and its mid is non-empty.
		if (status != null && status.getMid().length() != 0) {
			resp = true;
			statusId = status.getMid();
		} else {
			resp = false;
		}
		content.setStatus(statusId);
		content.setResult(resp);
	}

	/**
	 * Decodes the file into an ARGB_8888 bitmap and passes both the path and the bitmap to the
	 * helper. Success needs a non-empty photo id. On failure only the result is set and the status
	 * is left as it was.
	 */
	void flickrUpload(ShareContent content) {
		FlickrHelper flickr_h = FlickrHelper.getInstance();
		String curUserId = content.getCurUserId();
		Context context = getApplicationContext();
		flickr_h.getFlickrAuthed(curUserId, context);
		String file_name = content.getFileName();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap bitmap = BitmapFactory.decodeFile(file_name, options);
		String content_str = content.getShareWords();
		String photoId = flickr_h.uploadImage(file_name, bitmap, content_str);
		if (photoId != null && photoId.length() > 0) {
			content.setStatus(photoId);
			content.setResult(true);
		} else {
			content.setResult(false);
		}
	}

	/**
	 * The numeric tweet id is stored as text so that deleteTwitterStatus can parse it back with
	 * Long.parseLong.
	 */
	void twitterUpload(ShareContent content) {
		TwitterHelper twitter_h = new TwitterHelper(getApplicationContext());
		twitter_h.loadInstance(content.getCurUserId());
		Status result = twitter_h.uploadImage(content.getFileName(),
				content.getShareWords());
		boolean resp = false;
		String statusId = null;
		if (result != null) {
			resp = true;
			statusId = String.valueOf(result.getId());
		}
		content.setResult(resp);
		content.setStatus(statusId);
	}

	/**
	 * Sets no result itself: ShareRequestListener receives the content and completes it later, and
	 * ThreadPoolTask polls getDone meanwhile. If the file cannot be decoded, no upload or listener
	 * is made, so nothing here marks the content done and the poll runs until timeoutMillis.
	 */
	void facebookUploadPhoto(ShareContent content) {
		FacebookHelper fb_h = new FacebookHelper(getApplicationContext());
		fb_h.loadInstance(content.getCurUserId());
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap uploadBitmap = BitmapFactory.decodeFile(content.getFileName(),
				options);
		if (uploadBitmap != null) {
			fb_h.uploadPicture(uploadBitmap, new ShareRequestListener(
					this, content));
		}
	}

	/**
	 * Posts the share URL and words, not the local file. A return of -1 means failure; any other
	 * value is kept as the post id for deleteTumblrPost.
	 */
	void tumblrPhoto(ShareContent content) {
		TumblrHelper tumblr_h = TumblrHelper.getInstance();
		long result = tumblr_h.postPhoto(content.getCurUserId(), getApplicationContext(),
				content.getShareWords(), content.getShareUrl());
		if (result == -1) {
			content.setResult(false);
		} else {
			content.setResult(true);
			content.setStatus(String.valueOf(result));
		}
	}

	/**
	 * Same -1 convention as tumblrPhoto. The returned id is stored as text for deleteQWeiboStatus.
	 */
	void qWeiboUpload(ShareContent content) {
		String curUserId = content.getCurUserId();
		Context context = getApplicationContext();
		QWeiboHelper qWeibo_h = QWeiboHelper.getInstance(curUserId, context);
		long result = qWeibo_h.addPhoto(context, content.getShareWords(),
				content.getFileName(), "", "");
		if (result == -1) {
			content.setResult(false);
		} else {
			content.setResult(true);
			content.setStatus(String.valueOf(result));
		}
	}

	/**
	 * Each delete method loads the helper for the given user and removes one post by the id an
	 * upload method stored. ThreadPoolTask calls them on cancel. Here the id must be numeric, or
	 * Long.parseLong throws NumberFormatException.
	 */
	final void deleteTwitterStatus(String statusId, String userId) {
		TwitterHelper twitter = new TwitterHelper(getApplicationContext());
		twitter.loadInstance(userId);
		twitter.destroyStatus(Long.parseLong(statusId));
	}

	final void deleteSinaStatus(String statusId, String userId) {
		SinaHelper sina = new SinaHelper(getApplicationContext());
		sina.loadInstance(userId);
		sina.destroyStatus(statusId);
	}

	final void deleteQWeiboStatus(String statusId, String userId) {
		Context context = getApplicationContext();
		QWeiboHelper qweibo = QWeiboHelper.getInstance(userId, context);
		qweibo.deleteStatus(statusId);
	}

	/**
	 * ThreadPoolTask passes content.getCurUserId() as the second argument, so blog_name receives
	 * the current user id.
	 */
	final void deleteTumblrPost(String statusId, String blog_name) {
		Context context = getApplicationContext();
		TumblrHelper tumblr = TumblrHelper.getInstance();
		tumblr.deletePost(blog_name, context, statusId);
	}

	/**
	 * Comment methods report 1 for success and -1 for failure. Here success means updateComment
	 * returned a Comment; the null third argument goes to the helper as is.
	 */
	void sinaComment(CommentContent content) {
		SinaHelper sina_h = new SinaHelper(getApplicationContext());
		sina_h.loadInstance(content.getCurUserId());
		boolean shouldResp = false;
		String commentStr = content.getComment();
		String statusId = content.getStatusId();
		Comment comment = sina_h.updateComment(commentStr, statusId, null);
		if (comment != null) {
			shouldResp = true;
		} else {
			shouldResp = false;
		}
		if (shouldResp) {
			content.setResult(1);
		} else {
			content.setResult(-1);
		}
	}

	/**
	 * Sets no result: CommentRequestListener finishes the content, and ThreadPoolTaskCom polls
	 * getDone until then or until the timeout.
	 */
	void facebookComment(CommentContent content) {
		FacebookHelper fb_h = new FacebookHelper(getApplicationContext());
		fb_h.loadInstance(content.getCurUserId());
		String commentStr = content.getComment();
		String statusId = content.getStatusId();
		fb_h.uploadComment(statusId, commentStr, new CommentRequestListener(
				this, content));
	}

	void twitterComment(CommentContent content) {
		TwitterHelper twitter_h = new TwitterHelper(getApplicationContext());
		twitter_h.loadInstance(content.getCurUserId());
		Status status = twitter_h.showStatus(Long.parseLong(content.getStatusId()));
		if (status != null) {
			twitter4j.User user = status.getUser();
			if (user != null) {
				String commentStr = content.getComment();
				String comment = "@" + user.getScreenName() + " "
						+ commentStr;
				Status st = twitter_h.updateStatus(
						Long.parseLong(content.getStatusId()), comment);
				if (st != null) {
					content.setResult(1);
				} else {
					content.setResult(-1);
				}
			} else {
				content.setResult(-1);
			}
		} else {
			content.setResult(-1);
		}
	}

	void qWeiboComment(CommentContent content) {
		Context applicationContext = getApplicationContext();
		QWeiboHelper qWeibo = QWeiboHelper.getInstance(content.getCurUserId(), applicationContext);
		// The comment text must be non-null, since the replace chain below is called on it.
		String buffer = content.getComment();
		// swap emoticon text for the form Tencent Weibo expects
		String irregular = buffer.replace(getString(R.string.laugh),
				getString(R.string.laugh_tencent))
				.replace(getString(R.string.kiss),
						getString(R.string.kiss_tencent))
				.replace(getString(R.string.shame),
						getString(R.string.shame_tencent))
				.replace(getString(R.string.embarrassed),
						getString(R.string.embarrassed_tencent))
				.replace(getString(R.string.cry),
						getString(R.string.cry_tencent))
				.replace(getString(R.string.cool),
						getString(R.string.cool_tencent))
				.replace(getString(R.string.angel),
						getString(R.string.angel_tencent))
				.replace(getString(R.string.sealed),
						getString(R.string.sealed_tencent))
				.replace(getString(R.string.money),
						getString(R.string.money_tencent))
				.replace(getString(R.string.sad),
						getString(R.string.sad_tencent))
				.replace(getString(R.string.surprised),
						getString(R.string.surprised_tencent))
				.replace(getString(R.string.tongue),
						getString(R.string.tongue_tencent))
				.replace(getString(R.string.undecided),
						getString(R.string.undecided_tencent))
				.replace(getString(R.string.wink),
						getString(R.string.wink_tencent))
				.replace(getString(R.string.wtf),
						getString(R.string.wtf_tencent))
				.replace(getString(R.string.yell),
						getString(R.string.yell_tencent));
		// A result of -1 means failure; any other value counts as success.
		long addResult = qWeibo.addComment(applicationContext,
				content.getStatusId(), irregular, "", "");
		if (addResult != -1) {
			content.setResult(1);
		} else {
			content.setResult(-1);
		}
	}

	/**
	 * Success needs a non-empty comment id back from the helper after authenticating the current
	 * user.
	 */
	void flickrComment(CommentContent content) {
		FlickrHelper flickr_h = FlickrHelper.getInstance();
		String curUserId = content.getCurUserId();
		Context context = getApplicationContext();
		flickr_h.getFlickrAuthed(curUserId, context);
		String comment = flickr_h.addComment(content.getComment(),
				content.getStatusId());
		if (comment != null && comment.length() > 0) {
			content.setResult(1);
		} else {
			content.setResult(-1);
		}
	}

	void tumblrReblog(CommentContent content) {
		TumblrHelper tumblr_h = TumblrHelper.getInstance();
		String comment = content.getComment();
		String curUserId = content.getCurUserId();
		// status id has the form "postId&blogName"
		String statusId_raw = content.getStatusId();
		// The split is at the first "&", for example "12345&myblog" gives id "12345" and blog
		// "myblog". Without an "&", indexOf returns -1 and substring(0, -1) throws
		// StringIndexOutOfBoundsException.
		int delimiter_pos = statusId_raw.indexOf("&");
		String statusId = statusId_raw
				.substring(0, delimiter_pos);
		String blog_name = statusId_raw.substring(
				delimiter_pos + 1, statusId_raw.length());
		// Reblogs with the comment as text; -1 is failure.
		long result = tumblr_h.reblogPost(statusId, comment, blog_name, curUserId,
				getApplicationContext());
		if (result != -1) {
			content.setResult(1);
		} else {
			content.setResult(-1);
		}
	}

	/**
	 * isLiked holds the state being requested: true posts the marker comment "/强" and false looks
	 * for that comment to delete it. A like is therefore a plain comment whose text is exactly the
	 * marker.
	 */
	void tencentFavorite(PraiseContent content) {
		Context context = getApplicationContext();
		QWeiboHelper qweibo = QWeiboHelper.getInstance(content.getCurUserId(), context);
		String statusId = content.getStatusId();
		boolean isLiked = content.isLiked();
		long result;
		if (!isLiked) {
			String curUserId = content.getCurUserId();
			SharedPreferences sp = context.getSharedPreferences(
					"com.go.photo.gophoto_preferences",
					MODE_PRIVATE);
			// The stored "<userId>_tencentid" preference is the account name (QWeiboUserThread).
			String uid = sp.getString(curUserId
					+ "_tencentid", null);
			ArrayList comments = qweibo.getComments(statusId);
			int size = comments.size();
			// Stays -1, and the result is false, when no comment from this user matches the
			// marker.
			result = -1;
			for (int i = 0; i < size; i++) {
				com.go.tencent.Comment comment = (com.go.tencent.Comment) comments.get(i);
				// The first match wins. The text must equal the marker posted below exactly and
				// the author name must equal the stored account name, or the unlike finds nothing.
				if (comment.getText().equals("/强") && comment.getName().equals(uid)) {
					result = qweibo.deleteStatus(String.valueOf(comment.getId()));
					break;
				}
			}
		} else {
			result = qweibo.addComment(context, statusId, "/强", "", "");
		}
		if (result == -1) {
			content.setResult(false);
		} else {
			content.setResult(true);
		}
	}

	/**
	 * false removes this user's like comment and true posts one. The result is true only if the
	 * delete or post call returned a Comment.
	 */
	void sinaLike(PraiseContent content) {
		String statusId = content.getStatusId();
		String curUserId = content.getCurUserId();
		Context context = getApplicationContext();
		SinaHelper sina_h = new SinaHelper(context);
		sina_h.loadInstance(curUserId);
		if (!content.isLiked()) {
			List comments = sina_h.getComments(1L, content.getStatusId());
			int size = comments.size();
			// The "<userId>_sinaid" preference must hold a numeric user id; Long.parseLong throws
			// NumberFormatException for a missing or non-numeric value.
			long uid = Long.parseLong(context.getSharedPreferences(
					"com.go.photo.gophoto_preferences",
					MODE_PRIVATE).getString(curUserId + "_sinaid", null));
			Comment deleted = null;
			// remove this user's own like comment
			for (int i = 0; i < size; i++) {
				Comment comment = (Comment) comments.get(i);
				// indexOf == 0 means the text starts with the marker, which matches the prefix the
				// like branch writes below.
				if (comment.getText().indexOf("[\u8d5e]") == 0 && uid == comment.getUser().getId()) {
					deleted = sina_h.destroyComment(comment.getId());
					break;
				}
			}
			if (deleted == null) {
				content.setResult(false);
				return;
			}
			content.setResult(true);
			return;
		}
		Date date = new Date(System.currentTimeMillis());
		// The time fields are not zero-padded, so a like at 09:05:07 posts the marker followed by
		// "At 9:5:7".
		content.setResult(updateSinaComment(curUserId, statusId,
				"[\u8d5e]At " + date.getHours() + ":" + date.getMinutes() + ":" + date.getSeconds()));
	}

	/**
	 * Passes the requested state to the helper; PraiseRequestListener sets the result when the
	 * request completes.
	 */
	void facebookFavorite(PraiseContent content) {
		String statusId = content.getStatusId();
		String curUserId = content.getCurUserId();
		boolean isFavorited = content.isLiked();
		FacebookHelper fb_h = new FacebookHelper(getApplicationContext());
		fb_h.loadInstance(curUserId);
		fb_h.uploadFavorite(statusId, new PraiseRequestListener(this,
				content), isFavorited);

	}

	/**
	 * content.isLiked() is not read here, so this method always calls createFavorite. The result
	 * is true only when a Status came back.
	 */
	void twitterFavorite(PraiseContent content) {
		long statusId = Long.parseLong(content.getStatusId());
		String curUserId = content.getCurUserId();
		TwitterHelper twitter_h = new TwitterHelper(getApplicationContext());
		twitter_h.loadInstance(curUserId);
		Status status = twitter_h.createFavorite(statusId);
		boolean res = false;
		if (status != null) {
			res = true;
		}
		content.setResult(res);
	}

	/**
	 * true adds the favorite and false removes it; the helper's boolean becomes the result
	 * directly.
	 */
	void flickrFavorite(PraiseContent content) {
		FlickrHelper flickr_h = FlickrHelper.getInstance();
		String curUserId = content.getCurUserId();
		Context context = getApplicationContext();
		flickr_h.getFlickrAuthed(curUserId, context);
		String statusId = content.getStatusId();
		boolean isFavorited = content.isLiked();
		boolean res;
		if (isFavorited) {
			res = flickr_h.addFavorite(statusId);
		} else {
			res = flickr_h.removeFavorite(statusId);
		}
		content.setResult(res);
	}

	void tumblrLike(PraiseContent content) {
		TumblrHelper tumblr_h = TumblrHelper.getInstance();
		boolean isFavorited = content.isLiked();
		String statusId_raw = content.getStatusId();
		// Same "postId&blogName" form as in tumblrReblog; a value without "&" throws.
		int delimiter_pos = statusId_raw.indexOf("&");
		String statusId = statusId_raw
				.substring(0, delimiter_pos);
		String blog_name = statusId_raw.substring(
				delimiter_pos + 1, statusId_raw.length());
		String curUserId = content.getCurUserId();
		Context context = getApplicationContext();
		// The requested state goes to postLike along with the split post id and blog name.
		boolean result = tumblr_h.postLike(statusId, isFavorited, blog_name, curUserId, context);
		content.setResult(result);
	}

	private void sendShareMessage(Bundle b) { // / SINA only
		SharedPreferences sp = getSharedPreferences(
				"com.go.photo.gophoto_preferences",
				MODE_PRIVATE);
		Context context = getApplicationContext();
		String curUserId = b.getString("share_curuserid");
		String share_msg_content = b
				.getString("share_msg_content");
		String share_msg_imgid = b.getString("share_msg_imgid");
		// The preference key has no underscore ("<userId>share_sina"), unlike the other per-user
		// keys. A missing key reads as false, so no thread is started.
		boolean istrue = sp.getBoolean(curUserId
				+ "share_sina", false);
		if (istrue) {
			new SinaUploadThread(this, context, curUserId,
					share_msg_content, share_msg_imgid).start();
		}
	}

	/**
	 * Receivers get the login outcome plus a numeric network code from toThirdPartyCode.
	 */
	final void broadcastThirdPartyLogin(boolean isLogin, GoPhotoUtil.ThirdPartyType type) {
		Intent intent = new Intent(ACTION_GOPHOTO_UPLOAD_THIRDPARTY);
		intent.putExtra("thirdLogin", isLogin);
		intent.putExtra("thirdType", toThirdPartyCode(type));
		sendBroadcast(intent);
	}

	/**
	 * Maps the enum's toString text to the share-type codes used by ThreadPoolTask: "F" becomes 2,
	 * "TW" 1, "WB" 4, "TC" 7. Any other value, for example GOP, gives -1.
	 */
	private int toThirdPartyCode(ThirdPartyType type) {
		String tplt = type.toString();
		if (tplt.equals("F")) {
			return 2;
		} else if (tplt.equals("TW")) {
			return 1;
		} else if (tplt.equals("WB")) {
			return 4;
		} else if (tplt.equals("TC")) {
			return 7;
		}
		return -1;
	}

	final void verifyThirdPartyAccount(Context ct, ThirdPartyType type,
			String key, String name, String icon_url, String token,
			String tsecret, String scname) {
		// Logs in with the third-party key. Success is an exact match with "1:" followed by the
		// login_success string. A reply containing "404" leads to registering and one more login
		// attempt. Every path ends in one broadcastThirdPartyLogin call.
		LoginPost loginPost = new LoginPost(ct, null, null, type, key);
		String loginResult = loginPost.getInfo(true);
		boolean isVerified = false;
		boolean isReg = false;
		if (loginResult
				.equals("1:" + ct.getString(R.string.login_success))) {
			isVerified = true;
		} else if (loginResult.contains("404")) {
			ThirdPartyRegist tpRegist = new ThirdPartyRegist(ct, type,
					key, name, icon_url, token, tsecret, null);

			String result = tpRegist.getInfo();
			// A failed registration skips the second login, so the broadcast reports false.
			if (result.equals("1:" + ct.getString(R.string.regist_success))) {
				isReg = true;
			} else {
				isVerified = false;
			}
			if (isReg) {
				loginPost = new LoginPost(ct, null, null, type, key);
				loginResult = loginPost.getInfo(true);
				if (loginResult
						.equals("1:" + ct.getString(R.string.login_success))) {
					isVerified = true;
				}
			}
		} else {
			isVerified = false;
		}
		broadcastThirdPartyLogin(isVerified, type);
	}

	/**
	 * Share outcome broadcast: the boolean result, the share type code and the new post's status
	 * id, which may be null.
	 */
	final void broadcastShareResult(boolean result, int share_type, String status) {
		Intent intent = new Intent(ACTION_GOPHOTO_UPLOAD_SHARE);
		Bundle b = new Bundle();
		b.putInt("upload_status", UPLOAD_SHARE);
		b.putBoolean("upload_result", result);
		b.putInt("upload_share_type", share_type);
		b.putString("upload_statusid", status);
		intent.putExtras(b);
		sendBroadcast(intent);
	}

	/**
	 * All of these share one action, so receivers tell them apart by "upload_status":
	 * UPLOAD_SUCCEED here, UPLOAD_TRANSFER_APPRECIATION, UPLOAD_FAILED or NETWORK_FAILURE below.
	 */
	final void broadcastShareUrl(String urloffst, String imageUid) {
		Intent intent = new Intent(ACTION_GOPHOTO_UPLOAD_SHARE);
		Bundle b = new Bundle();
		b.putInt("upload_status", UPLOAD_SUCCEED);
		b.putString("upload_share_url", urloffst);
		b.putString("upload_imguid", imageUid);
		intent.putExtras(b);
		sendBroadcast(intent);
	}

	final void broadcastImageUid(String imaguid) {
		Intent intent = new Intent(ACTION_GOPHOTO_UPLOAD_SHARE);
		Bundle b = new Bundle();
		b.putInt("upload_status", UPLOAD_TRANSFER_APPRECIATION);
		b.putString("imgUid", imaguid);
		intent.putExtras(b);
		sendBroadcast(intent);
	}

	final void broadcastUploadFailed() {
		Intent intent = new Intent(ACTION_GOPHOTO_UPLOAD_SHARE);
		Bundle b = new Bundle();
		b.putInt("upload_status", UPLOAD_FAILED);
		intent.putExtras(b);
		sendBroadcast(intent);
	}

	final void broadcastNetworkFailure() {
		Intent intent = new Intent(ACTION_GOPHOTO_UPLOAD_SHARE);
		Bundle b = new Bundle();
		b.putInt("upload_status", NETWORK_FAILURE);
		intent.putExtras(b);
		sendBroadcast(intent);
	}

	/**
	 * Remaps the caller's type to CommentActivity's labels before broadcasting: 1->4, 2->3, 4->2,
	 * 5->6, 6->5. Every other value passes through unchanged.
	 */
	void broadcastCommentResult(int comment_type,
			String commentText, int statueCode, int commentId) {
		Intent intent = new Intent(ACTION_GOPHOTO_UPLOAD_COMMENT);
		Bundle b = new Bundle();
		int commentType = comment_type;
		switch (comment_type) {
		case 1:
			commentType = 4;
			break;
		case 2:
			commentType = 3;
			break;
		case 4:
			commentType = 2;
			break;
		case 5:
			commentType = 6;
			break;
		case 6:
			commentType = 5;
			break;

		default:
			break;
		}
		b.putInt("upload_comment_type", commentType);
		b.putString("upload_comment", commentText);
		b.putInt("upload_status", statueCode);
		b.putInt("upload_commentid", commentId);
		intent.putExtras(b);
		sendBroadcast(intent);
	}

	/**
	 * result_real must be Serializable or null, otherwise the cast throws ClassCastException.
	 */
	final void broadcastUserAssociation(Object result_real, int type) {
		Intent intent = new Intent(ACTION_GOPHOTO_UPLOAD_USERID);
		Bundle b = new Bundle();
		b.putInt("upload_associate_type", type);
		b.putSerializable("upload_associate_result", (Serializable) result_real);
		intent.putExtras(b);
		sendBroadcast(intent);
	}

	/**
	 * Posts a Sina Weibo comment for the given user and reports whether a Comment object came
	 * back.
	 */
	private boolean updateSinaComment(String userId, String statusId, String text) {
		SinaHelper sina_h = new SinaHelper(getApplicationContext());
		sina_h.loadInstance(userId);
		Comment comment = sina_h.updateComment(text, statusId, null);
		return comment != null;
	}

	private void startDeleteComment(Bundle b) {
		// Bundle.getInt returns 0 when the key is absent, so a missing id reaches
		// DeleteCommentThread as 0.
		int commentId = b.getInt("delete_comment_id");
		new DeleteCommentThread(this, commentId).start();
	}

	/**
	 * Any id the caller leaves out of the Bundle reaches PictureUploadThread2 as null.
	 */
	private void startUploadBinding(Bundle b) {
		String userId = b.getString("upload_img_id");
		String sinaId = b.getString("upload_weibo_id");
		String facebookId = b.getString("upload_facebook_id");
		String twitterId = b.getString("upload_twitter_id");
		String flickrId = b.getString("upload_flickr_id");
		String tumblrId = b.getString("upload_tumblr_id");
		String tumblrBlogname = b.getString("upload_tumblr_blogname");
		String tencentId = b.getString("upload_tencent_id");
		new PictureUploadThread2(this, userId, sinaId, facebookId,
				twitterId, flickrId, tumblrId, tumblrBlogname, tencentId).start();
	}

	/**
	 * Fetches the linked-account status. If the server answers SESSION_EXPIRED, it logs in again
	 * with the stored name, decrypted password, account type and id, and asks once more. The
	 * second answer is returned whatever its code; there is no further retry.
	 */
	Object loadAccountStatus(SharedPreferences sp, Context context,
			final int type, String curUserId) {
		AssociatedAccount account = new AssociatedAccount(context, type,
				curUserId);
		Object result = account.getStatus();
		int resCode = account.respCode;
		// log in again and retry when the server asks for it
		if (resCode == GoPhotoUtil.SESSION_EXPIRED) {
			String usrname = sp.getString("name", "");
			String password = StringUtil.decrypt(sp.getString(
					"psw", ""));
			// The stored type must name a ThirdPartyType constant, or valueOf throws
			// IllegalArgumentException. GOP is used when nothing is stored.
			String acty = sp.getString("acty",
					ThirdPartyType.GOP.name());
			String acid = sp.getString("acid", "");
			LoginPost logpost = new LoginPost(context, usrname, password,
					ThirdPartyType.valueOf(acty), acid);
			logpost.getInfo(false);
			account = new AssociatedAccount(context, type, curUserId);
			result = account.getStatus();
		}
		return result;
	}

	/**
	 * Each of these start helpers creates a new thread for the request instead of submitting it to
	 * threadPool.
	 */
	private void startSinaAssociation(Bundle bundle) {
		new AssociationSyncThread(this, bundle).start();
	}

	private void startTwitterAssociation(Bundle bundle) {
		new TwitterSyncThread(this, bundle).start();
	}

	private void startFlickrAssociation(Bundle bundle) {
		new FlickrUserThread(this, bundle).start();
	}

	private void startTumblrAssociation(Bundle bundle) {
		new TumblrUserThread(this, bundle).start();
	}

	private void startTencentAssociation(Bundle bundle) {
		new QWeiboUserThread(this, bundle).start();
	}

	private void startSinaFirstMessage(String curUserId, String firstMessage) {
		new SinaStatusThread(this, curUserId,
				firstMessage).start();
	}

	private void startTencentFirstMessage(String curUserId,
			String firstMessage) {
		new QWeiboTextUploadThread(this, curUserId,
				firstMessage).start();
	}

	private void startFacebookFirstMessage(String curUserId,
			String firstMessage) {
		new FacebookStatusThread(this, curUserId,
				firstMessage).start();
	}

	private void startTwitterFirstMessage(String curUserId, String firstMessage) {
		new TwitterStatusUploadThread(this, curUserId,
				firstMessage).start();
	}

	/**
	 * TumblrLinkThread gets only the user id; firstMessage is not passed on.
	 */
	private void startTumblrFirstMessage(String curUserId, String firstMessage) {
		new TumblrLinkThread(this, curUserId).start();
	}

	private void startFacebookProfile() {
		new FacebookUserThread(this).start();
	}

	private void startTencentProfile() {
		new QWeiboSyncThread(this).start();
	}

	private void startTwitterProfile() {
		new TwitterUserThread(this).start();
	}

	private void startSinaProfile() {
		new SinaUserThread(this).start();
	}

	/**
	 * The comment id goes to the imgId parameter of startTransferTask, and the lists are forwarded
	 * as read, which may be null if absent.
	 */
	private void startTransferComment(Bundle b) {
		String content = b.getString("transfer_content");
		int commentId = b.getInt("transfer_commentid");
		String curUserId = b.getString("transfer_curuserid");
		ArrayList<String> mids = b.getStringArrayList("transfer_statusids");
		ArrayList<Integer> types = b.getIntegerArrayList("transfer_types");
		startTransferTask(types, content, commentId, mids, curUserId);
	}

	private void startTransferAppreciation(Bundle b) {
		boolean islike = b.getBoolean("liked");
		String imgUid = b.getString("imgUid");
		String curUserId = b.getString("curUserId");
		ArrayList<Integer> types = b.getIntegerArrayList("app_types");
		ArrayList<String> ids = b.getStringArrayList("app_ids");
		new PraiseUploadThread(this, types, curUserId, imgUid,
				islike, ids).start();
	}

	private void startShareTask(ShareContent content, int share_type) {
		new ShareTaskThread(this, content, share_type).start();
	}

	/**
	 * The thread constructor takes curUserId before status_ids, unlike this method's parameter
	 * order.
	 */
	private void startTransferTask(ArrayList<Integer> share_types, String share_words,
			int imgId, ArrayList<String> status_ids, String curUserId) {
		new CommentUploadThread2(this, share_types, share_words,
				curUserId, status_ids, imgId).start();
	}

	/**
	 * Requests the "normal" size picture; FacebookAvatarListener receives the user and handles the
	 * reply later.
	 */
	void loadFacebookAvatar(User user, FacebookHelper fb_h) {
		fb_h.getProfilePicture("normal", new FacebookAvatarListener(this,
				user));
	}

	/**
	 * The user lookup completes asynchronously in FacebookUserListener, which receives the
	 * preferences it needs.
	 */
	private void loadFacebookUser(Bundle b) {
		Context context = getApplicationContext();
		SharedPreferences sp = context.getSharedPreferences(
				"com.go.photo.gophoto_preferences",
				MODE_PRIVATE);
		String curUserId = b.getString("upload_userid");
		FacebookHelper fb_h = new FacebookHelper(getApplicationContext());
		fb_h.loadInstance(curUserId);
		fb_h.getUser(new FacebookUserListener(this, sp, curUserId,
				context));
	}

	/**
	 * Opens the URL stream and decodes it as ARGB_8888 without dithering. Any IOException is
	 * printed and null is returned; BitmapFactory also returns null for data it cannot decode. The
	 * stream is closed in finally on every path once it was opened.
	 */
	private Bitmap loadBitmap(URL iconUrl) {
		Bitmap bitmap = null;;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BufferedInputStream bis = null;
		try {
			bis = new BufferedInputStream(
					iconUrl.openStream(), bufferSize);
			bitmap = BitmapFactory.decodeStream(bis, null, options);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;

	}

	/**
	 * Turns the downloaded bitmap into a string through GoPhotoUtil at quality 100, then recycles
	 * the bitmap, so only the string survives. Returns null when the download or decode failed.
	 */
	String loadBitmapString(URL iconUrl) {
		Bitmap bitmap = loadBitmap(iconUrl);
		String iconAddr = null;
		if (bitmap != null) {
			iconAddr = GoPhotoUtil.bitmapToString(bitmap, 100);
			bitmap.recycle();
			return iconAddr;
		} else {
			return null;
		}
	}

	private void startLocationShare(String shareWords, String fileName,
			String address, double lng, double lat, String imguid) {
		// PictureUploadThread takes the file name before the share words, the reverse of this
		// method's parameters.
		new PictureUploadThread(this, fileName, shareWords, lng,
				lat, address, imguid).start();
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service is driven only through start
		// intents.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// A START_STICKY service can be restarted by the system with a null intent, so there is
		// nothing to do in that case.
		if (intent == null) {
			return START_STICKY;
		}
		Bundle b = intent.getExtras();
		// A missing "upload_type" reads as 0, which matches no case and falls to default.
		int upload_type = b.getInt("upload_type");
		String share_words;
		String sharefile;
		String address;
		String userId;
		double lng;
		double lat;
		String reply;
		switch (upload_type) {
		case UPLOAD_SHARE:
			share_words = b.getString("share_words");
			sharefile = b.getString("share_file");
			lng = b.getDouble("longitude");
			lat = b.getDouble("latitude");
			String shareurl = b.getString("shareurl");
			String imgUid = b.getString("imguid");
			int share_type = b.getInt("share_type");
			// The user id comes from the static SubscribeActivity.UserID, not from the intent, so
			// it must be set before a share is started.
			userId = SubscribeActivity.UserID;
			ShareContent content = new ShareContent(userId, share_words, sharefile,
					lng, lat, shareurl, imgUid);
			startShareTask(content, share_type);
			break;
		case UPLOAD_CUSTOM_PLACE:
			lng = b.getDouble("longitude");
			lat = b.getDouble("latitude");
			address = b.getString("address");
			new AddPlaceThread(this, lat, lng, address).start();
			break;
		case UPLOAD_COMMENT:
			share_words = b.getString("upload_comment_content");
			userId = b.getString("upload_comment_uid");
			reply = b.getString("upload_comment_reply");
			new CommentUploadThread(this, userId, share_words, reply).start();
			break;
		case UPLOAD_FOLLOW_STATUS:
			new FollowUploadThread(this, b).start();
			break;
		case UPLOAD_ASSOCIATE_SINA:
			startSinaAssociation(b);
			break;
		case UPLOAD_ASSOCIATE_FACEBOOK:
			loadFacebookUser(b);
			break;
		case UPLOAD_ASSOCIATE_TWITTER:
			startTwitterAssociation(b);
			break;
		case UPLOAD_ASSOCIATE_FLICKR:
			startFlickrAssociation(b);
			break;
		case UPLOAD_ASSOCIATE_TENCENT:
			startTencentAssociation(b);
			break;
		case UPLOAD_ASSOCIATE_TUMBLR:
			startTumblrAssociation(b);
			break;
		case UPLOAD_SINA_FIRSTMSG:
			startSinaFirstMessage(b.getString("upload_userid"),
					b.getString("upload_firstmsg"));
			break;
		case UPLOAD_FACEBOOK_FIRSTMSG:
			startFacebookFirstMessage(b.getString("upload_userid"),
					b.getString("upload_firstmsg"));
			break;
		case UPLOAD_TWITTER_FIRSTMSG:
			startTwitterFirstMessage(b.getString("upload_userid"),
					b.getString("upload_firstmsg"));
			break;
		case UPLOAD_TUMBLR_FIRSTMSG:
			startTumblrFirstMessage(b.getString("upload_userid"),
					b.getString("upload_firstmsg"));
			break;
		case UPLOAD_TENCENT_FIRSTMSG:
			startTencentFirstMessage(b.getString("upload_userid"),
					b.getString("upload_firstmsg"));
			break;
		case UPLOAD_FACEBOOK_PROFILE:
			startFacebookProfile();
			break;
		case UPLOAD_TWITTER_PROFILE:
			startTwitterProfile();
			break;
		case UPLOAD_TENCENT_PROFILE:
			startTencentProfile();
			break;
		case UPLOAD_SINA_PROFILE:
			startSinaProfile();
			break;
		case UPLOAD_SHARE_MSG:
			sendShareMessage(b); // / SINA only
			break;
		case UPLOAD_PHOTO_DESCRIPTION:
			share_words = b.getString("share_words");
			sharefile = b.getString("share_file");
			lng = b.getDouble("longitude");
			lat = b.getDouble("latitude");
			address = b.getString("shortAddress");
			// This path has no image uid, so null is passed on to PictureUploadThread.
			startLocationShare(share_words, sharefile, address, lng, lat, null);
			break;
		case UPLOAD_TRANSFER_APPRECIATION:
			startTransferAppreciation(b);
			break;
		case UPLOAD_TRANSFER_COMMENT:
			startTransferComment(b);
			break;
		case UPLOAD_SHARE_MSG_ID:
			startUploadBinding(b);
			break;
		case UPLOAD_DEL_COMMENT:
			startDeleteComment(b);
			break;
		default:
			break;
		}
		// Every request, handled or not, asks the system to keep the service running.
		return START_STICKY;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
