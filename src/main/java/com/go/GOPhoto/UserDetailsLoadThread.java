/*
 * Loads the current user's details on a worker thread: loadUserDetails is tried first, and when it
 * returns false the details are downloaded and saved, with one retry after logging in again.
 * Message 0 is posted at the end.
 */
package com.go.GOPhoto;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.go.connections.GetUserDetails;
import com.go.connections.LoginPost;
import com.go.util.GoPhotoUtil.ThirdPartyType;
import com.go.util.StringUtil;

/** 
 * Downloads information of the current user
 * 
 */

class UserDetailsLoadThread extends Thread {
	
	final EditProfileActivity activity;
	
	UserDetailsLoadThread(EditProfileActivity activity){
		this.activity = activity;
	}
	
	public void run() {
	    Looper.prepare();
		if (!activity.loadUserDetails()) {
			// Download user details
			activity.userDetailsLoader = new GetUserDetails(activity);
			activity.userDetails = activity.userDetailsLoader.getInfo1();
			if (activity.userDetailsLoader.respCode == 102) { // Log in again
				SharedPreferences prefs = activity.getSharedPreferences(
						"com.go.photo.gophoto_preferences", Context.MODE_PRIVATE);
				String username = prefs.getString("name", "");
				// The stored password is decrypted before it is passed to LoginPost.
				String token = StringUtil.decrypt(prefs.getString("psw", ""));
				String thirdPartyId = prefs.getString("acid", "");
				// The account type defaults to GOP when none is stored; a stored name that is not
				// a ThirdPartyType constant makes valueOf throw.
				ThirdPartyType thirdPartyType = ThirdPartyType.valueOf(prefs.getString("acty",
						ThirdPartyType.GOP.name()));
				LoginPost loginPost = new LoginPost(activity, username, token, thirdPartyType, thirdPartyId);
				loginPost.getInfo(false);
				activity.userDetailsLoader = new GetUserDetails(activity); // Try again
				activity.userDetails = activity.userDetailsLoader.getInfo1();
			}
			// The result of the single retry is saved as is; there is no second retry.
			activity.saveUserDetails(activity.userDetails);
		}
		activity.handler.sendEmptyMessage(0);
	}
}
