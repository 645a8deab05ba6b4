/*
 * Loads one page of twelve photos from a user's home on a worker thread and broadcasts the result
 * with download type 5. If the first load reports an expired session, the thread logs in again
 * from the saved preferences and repeats the load once. The broadcast carries either a network
 * failure message or the UserHome object itself as a Parcelable.
 */
package com.go.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.go.connections.LoginPost;
import com.go.connections.UserHome;
import com.go.util.GoPhotoUtil.ThirdPartyType;

class FocusFetchThread extends Thread {
	final DownloadService service;
	final Bundle bundle;
	final String userId;

	FocusFetchThread(final DownloadService service, final Bundle bundle, final String userId) {
		this.service = service;
		this.bundle = bundle;
		this.userId = userId;
	}

	@Override
	public void run() {
		Looper.prepare();
		int downloadType = 5;
		int page = bundle.getInt("focus_current_page");
		UserHome userHome = new UserHome(service.getApplicationContext(), userId, 12, page);
		String msg = userHome.getPhotoInfoList();
		Intent bIntent = new Intent("android.intent.action.gophoto.download.focus");
		Bundle sendBundle = new Bundle();
		if (msg != null) {
			sendBundle.putString("network_fail_msg", msg);
		} else {
			// respCode is checked only when getPhotoInfoList returned no message; an expired
			// session triggers a silent re-login with the stored name, the decrypted password, the
			// account type and the account id.
			if (userHome.respCode == GoPhotoUtil.SESSION_EXPIRED) {
				SharedPreferences settings = service.getSharedPreferences("com.go.photo.gophoto_preferences", Context.MODE_PRIVATE);
				String username = settings.getString("name", "");
				String password = settings.getString("psw", "");
				password = StringUtil.decrypt(password);
				// With no stored account type GOP is used; a stored name that matches no constant
				// makes valueOf throw IllegalArgumentException.
				ThirdPartyType acty = ThirdPartyType.valueOf(settings.getString("acty", ThirdPartyType.GOP.name()));
				String acid = settings.getString("acid", "");
				new LoginPost(service.getApplicationContext(), username, password, acty, acid).getInfo(false);
				userHome = new UserHome(service.getApplicationContext(), userId, 12, page);
				msg = userHome.getPhotoInfoList();
				if (msg != null) {
					sendBundle.putString("network_fail_msg", msg);
				}
			}
			// Reached after a plain success and after a retry; the UserHome is attached only when
			// the last load returned no message.
			if (msg == null) {
				sendBundle.putParcelable("send_focus_thumbnail", userHome);
			}
		}
		sendBundle.putInt("download_type", downloadType);
		bIntent.putExtras(sendBundle);
		service.sendBroadcast(bIntent);
	}
}
