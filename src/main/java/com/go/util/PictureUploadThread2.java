/*
 * Sends an image id with the per-service ids through UploadPicture on a worker thread and
 * broadcasts the outcome under UPLOAD_SHARE_MSG_ID on the upload-share action. The returned URL
 * decides the result code. An expired session triggers one re-login from the saved preferences and
 * one retry of the same call before the final result is chosen.
 */
package com.go.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.go.connections.LoginPost;
import com.go.connections.UploadPicture;
import com.go.util.GoPhotoUtil.ThirdPartyType;

class PictureUploadThread2 extends Thread {
	
	final UploadService service;
	final String imgId;
	final String weiboId;
	final String facebookId;
	final String twitterId;
	final String flickrId;
	final String tumblrId;
	final String extraId;
	final String tencentId;
	
	PictureUploadThread2(final UploadService service, final String imgId, final String weiboId, final String facebookId, final String twitterId, final String flickrId, final String tumblrId, final String extraId, final String tencentId) {
		this.service = service;
		this.imgId = imgId;
		this.weiboId = weiboId;
		this.facebookId = facebookId;
		this.twitterId = twitterId;
		this.flickrId = flickrId;
		this.tumblrId = tumblrId;
		this.extraId = extraId;
		this.tencentId = tencentId;
	}
	
	@Override
	public void run() {
		Looper.prepare();
		final UploadPicture upload = new UploadPicture(service.getApplicationContext(), imgId, weiboId, facebookId, twitterId, flickrId, tumblrId, extraId, tencentId);
		String imgUrl = upload.getImgUrl();
		final Intent bIntent = new Intent("android.intent.action.gophoto.upload.share");
		final Bundle sendBundle = new Bundle();
		sendBundle.putInt("upload_status", UploadService.UPLOAD_SHARE_MSG_ID);
		// A URL containing "fail" on the first attempt ends the run at once with result -1 and no
		// retry.
		if (imgUrl != null && imgUrl.contains("fail")) {
			sendBundle.putInt("upload_result", -1);
			bIntent.putExtras(sendBundle);
			service.sendBroadcast(bIntent);
		} else {
			// Checked only when the first URL was null or had no "fail"; re-login uses the stored
			// name, the decrypted password, the account type (GOP by default) and the account id,
			// then repeats the upload once with the same ids.
			if (upload.respCode == GoPhotoUtil.SESSION_EXPIRED) {
				// 重新登录后重试
				SharedPreferences settings = service.getSharedPreferences("com.go.photo.gophoto_preferences", Context.MODE_PRIVATE);
				String username = settings.getString("name", "");
				String password = settings.getString("psw", "");
				password = StringUtil.decrypt(password);
				ThirdPartyType acty= ThirdPartyType.valueOf(settings.getString("acty", ThirdPartyType.GOP.name()));
				String acid= settings.getString("acid", "");
				new LoginPost(service.getApplicationContext(), username, password, acty, acid).getInfo(false);
				imgUrl = new UploadPicture(service.getApplicationContext(), imgId, weiboId, facebookId, twitterId, flickrId, tumblrId, extraId, tencentId).getImgUrl();
			}
			// A null URL or one containing "fail" at this point gives result 2; e.g. a null first
			// URL with a live session lands here unchanged.
			if (imgUrl == null || imgUrl.contains("fail")) {
				sendBundle.putInt("upload_result", 2);
				bIntent.putExtras(sendBundle);
				service.sendBroadcast(bIntent);
			} else {
				// Result 1 echoes the image id and the service ids back to the receiver; extraId
				// is the one id not sent.
				sendBundle.putInt("upload_result", 1);
				sendBundle.putString("upload_img_id", imgId);
				sendBundle.putString("upload_weibo_id", weiboId);
				sendBundle.putString("upload_facebook_id", facebookId);
				sendBundle.putString("upload_twitter_id", twitterId);
				sendBundle.putString("upload_flickr_id", flickrId);
				sendBundle.putString("upload_tumblr_id", tumblrId);
				sendBundle.putString("upload_tencent_id", tencentId);
				bIntent.putExtras(sendBundle);
				service.sendBroadcast(bIntent);
			}
		}
	}
}
