/*
 * Runs a like or unlike request for one picture off the UI thread. If the server reports an
 * expired session, the thread logs in again with the stored credentials and repeats the request
 * once. On status 1 it collects each linked third-party service enabled for the current user and
 * either starts UploadService with them or tells the adapter it is done. On any other Byte status
 * it reverts the item's liked flag and posts to the adapter's handler.
 */
package com.go.photo.Util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.go.GOPhoto.SubscribeActivity;
import com.go.connections.LoginPost;
import com.go.connections.PraisePost;
import com.go.tumblr.TumblrSessionStore;
import com.go.util.GoPhotoUtil;
import com.go.util.GoPhotoUtil.ThirdPartyType;
import com.go.util.StringUtil;
import com.go.util.UploadService;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * 喜欢、取消喜欢，同步至第三方的操作
 */
class PraiseThread extends Thread {
	final boolean liked;
	final String picId;
	final int position;
	final String sinaId, twitterId, facebookId, flickrId, tumblrId,tencentId;
	final String flickrUserId;
	final String tumblrBlogname;
	final PicItemAdapter adapter;

	PraiseThread(PicItemAdapter _adapter, String _picId, boolean _liked,
			int _position, String _sinaId, String _twitterId,
			String _facebookId, String _flickrId, String _flickrUserId,
			String _tumblrId, String _tumblrBlogname, String _tencentId) {
		picId = _picId;
		liked = _liked;
		position = _position;
		adapter = _adapter;
		sinaId = _sinaId;
		twitterId = _twitterId;
		facebookId = _facebookId;
		flickrId = _flickrId;
		tumblrId = _tumblrId;
		flickrUserId = _flickrUserId;
		tumblrBlogname = _tumblrBlogname;
		tencentId = _tencentId;
	}

	public void run() {
		// Prepares a looper for this worker thread so Android objects that need one can be created
		// here. loop() is never called, so no messages run on it.
		Looper.prepare();

		PraisePost pp = new PraisePost(adapter.getContext(), picId, liked);
		Object result = pp.getStatus();

		if (pp.respCode == GoPhotoUtil.SESSION_EXPIRED){
			// server端验证用户信息失败，表示用户信息有误。需要重新登录
			SharedPreferences preferences = adapter.getContext()
					.getSharedPreferences("com.go.photo.gophoto_preferences",
							Context.MODE_PRIVATE);
			// The saved password is decrypted before login. The account type defaults to GOP and
			// missing strings to empty.
			String userName = preferences.getString("name", "");
			String md5Password = StringUtil.decrypt(preferences.getString(
					"psw", ""));
			ThirdPartyType type = GoPhotoUtil.ThirdPartyType.valueOf(preferences
					.getString("acty",
							GoPhotoUtil.ThirdPartyType.GOP.name()));
			String openId = preferences.getString("acid", "");
			LoginPost lp = new LoginPost(adapter.getContext(), userName,
					md5Password, type, openId);
			lp.getInfo(false);
			// 重新操作一次
			pp = new PraisePost(adapter.getContext(), picId, liked);
			result = pp.getStatus();
		}
		// Reads the item's liked flag as it is now, which the like button sets before asking the
		// adapter for the request; the failure branch reverts it.
		final boolean like = (Boolean) ((WeakHashMap) this.adapter
				.getItem(position)).get("liked");

		// A result that is not a Byte skips all handling below, including the revert.
		if (result instanceof Byte) {
			byte status = (Byte) result;

			// 操作成功
			if (status == 1) {
				SharedPreferences prefer_share = adapter.activity
						.getSharedPreferences(
								"com.go.photo.gophoto_preferences",
								Context.MODE_PRIVATE);

				// 分享至第三方
				ArrayList<String> thirdPartyIds = new ArrayList<String>();
				// A service is added only when its post id is non-empty and both its associate_
				// and praised_ preferences, keyed by the current user id, are true. The type codes
				// are Twitter 1, Facebook 2, Sina 4, Flickr 5, Tumblr 6 and Tencent 7.
				ArrayList<Integer> thirdPartyTypes = new ArrayList<Integer>();

				// 提交同步请求
				if (sinaId != null
						&& sinaId.length() > 0
						&& prefer_share.getBoolean(
								SubscribeActivity.UserID
										+ "associate_sina", false)
						&& prefer_share.getBoolean(
								SubscribeActivity.UserID
										+ "praised_sina", false)) {
					thirdPartyIds.add(sinaId);
					thirdPartyTypes.add(4);
				}
				if (twitterId != null
						&& twitterId.length() > 0
						&& prefer_share.getBoolean(
								SubscribeActivity.UserID
										+ "associate_twitter", false)
						&& prefer_share.getBoolean(
								SubscribeActivity.UserID
										+ "praised_twitter", false)) {
					thirdPartyIds.add(twitterId);
					thirdPartyTypes.add(1);
				}
				if (facebookId != null
						&& facebookId.length() > 0
						&& prefer_share.getBoolean(
								SubscribeActivity.UserID
										+ "associate_facebook", false)
						&& prefer_share.getBoolean(
								SubscribeActivity.UserID
										+ "praised_facebook", false)) {
					thirdPartyIds.add(facebookId);
					thirdPartyTypes.add(2);
				}
				// Flickr is skipped when the picture's Flickr owner is the current user, and
				// Tumblr when the picture's blog name matches the user's own linked blog.
				if (flickrId != null
						&& flickrId.length() > 0
						&& prefer_share.getBoolean(
								SubscribeActivity.UserID
										+ "associate_flickr", false)
						&& prefer_share.getBoolean(
								SubscribeActivity.UserID
										+ "praised_flickr", false)
						&& !flickrUserId.equals(SubscribeActivity.UserID)) {
					thirdPartyIds.add(flickrId);
					thirdPartyTypes.add(5);
				}
				if (tumblrId != null
						&& tumblrId.length() > 0
						&& tumblrBlogname != null
						&& tumblrBlogname.length() > 0
						&& prefer_share.getBoolean(
								SubscribeActivity.UserID
										+ "associate_tumblr", false)
						&& prefer_share.getBoolean(
								SubscribeActivity.UserID
										+ "praised_tumblr", false)
						&& !TumblrSessionStore.getTumblrBlogname(
								SubscribeActivity.UserID, adapter.activity)
								.equals(tumblrBlogname)) {
					// Tumblr needs both the post id and the blog name, so they travel as one
					// string joined by &, e.g. 123&myblog.
					thirdPartyIds.add(tumblrId + "&" + tumblrBlogname);
					thirdPartyTypes.add(6);
				}
				if (tencentId != null
						&& tencentId.length() > 0
						&& prefer_share.getBoolean(
								SubscribeActivity.UserID
										+ "associate_tencent", false)
						&& prefer_share.getBoolean(
								SubscribeActivity.UserID
										+ "praised_tencent", false)) {
					thirdPartyIds.add(tencentId);
					thirdPartyTypes.add(7);
				}

				if (thirdPartyTypes.size() > 0) {
					// The adapter gets code 2 before the upload service starts and code 0 when
					// there is nothing to sync; the failure path also sends 0.
					adapter.sendMessageWithStr(2, picId);

					Intent intent = new Intent(adapter.activity,
							UploadService.class);
					Bundle bundle = new Bundle();
					bundle.putBoolean("liked", liked);
					bundle.putStringArrayList("app_ids", thirdPartyIds);
					bundle.putIntegerArrayList("app_types", thirdPartyTypes);
					bundle.putInt("upload_type", UploadService.UPLOAD_TRANSFER_APPRECIATION);
					bundle.putString("imgUid", picId);
					bundle.putString("curUserId",
							SubscribeActivity.UserID);
					intent.putExtras(bundle);
					adapter.activity.startService(intent);
				} else {
					adapter.sendMessageWithStr(0, picId);
				}
			} else {
				// 操作出错，恢复喜欢状态
				adapter.sendMessageWithStr(0, picId);
				// Inverts the flag read above and tells the update listener the restored value for
				// this position.
				if (like) {
					((WeakHashMap) adapter.getItem(position)).put("liked", false);
					adapter.updateListener.notifyLike(position, false);
				} else {
					((WeakHashMap) adapter.getItem(position)).put("liked", true);
					adapter.updateListener.notifyLike(position, true);
				}
				Message msg = new Message();
				msg.what = 2;
				adapter.handler.sendMessageDelayed(msg, 0L);
			}

			// Status 2 also falls into the failure branch above, then posts handler message 3 as
			// well.
			if (status == 2) {
				Message m = new Message();
				m.what = 3;
				adapter.handler.sendMessageDelayed(m, 0L);
			}
		}
	}
}
