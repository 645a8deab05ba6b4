/*
 * Runs in the background to validate the edited profile, upload it and report each outcome to the
 * activity's handler as a message code. Checks run in order: an intro over 100 chars sends 3, an
 * empty nickname 4, and a nickname over 14 by getStringLen 5. Otherwise UploadUserMsg sends the
 * fields; a String status sends 6, and code 102 triggers a fresh login and one retry. A true
 * result saves the nickname and intro to prefs, returns them in the result intent, reloads user
 * details and sends 1, while false sends 2.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;

import com.go.connections.GetUserDetails;
import com.go.connections.LoginPost;
import com.go.connections.UploadUserMsg;
import com.go.util.GoPhotoUtil;
import com.go.util.StringUtil;
import android.app.Activity;

class UserInfoUploadThread extends Thread{

	final EditProfileSubmitClickListener owner;
	
	UserInfoUploadThread(EditProfileSubmitClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// Gives this thread a Looper, which some Android APIs need on the thread that calls them.
		Looper.prepare();

		String nickname = StringUtil.mergeSpaces(owner.activity.nicknameEdit.getText().toString().trim());
		// '<' is escaped after spaces are merged, so the checks below see the escaped form: "a<b"
		// is 6 characters long as "a&lt;b".
		nickname = nickname.replaceAll("<", "&lt;");

		// Checked first, so a long intro is reported even when the nickname is also invalid; this
		// limit is a raw char count, not getStringLen.
		if (owner.activity.introEdit.getText().length() > 100) {
			owner.activity.introEdit.setFocusable(true);
			owner.activity.handler.sendEmptyMessage(3);
		} else if(nickname.length() == 0){
			owner.activity.nicknameEdit.setFocusable(true);
			owner.activity.handler.sendEmptyMessage(4);
		} else if(GoPhotoUtil.getStringLen(nickname) > 14){
			owner.activity.handler.sendEmptyMessage(5);
		} else {
			String phoneNumber = "";
			String birthday = "";
			// Joined as year-month-day.
			birthday += owner.activity.selectedYear + "-" + owner.activity.selectedMonth + "-" + owner.activity.selectedDay;
			boolean uploadResult = false;
			Bitmap bitmap = null;

			if (owner.activity.avatarChanged) {
				bitmap = owner.activity.avatarBitmap;
			}

			UploadUserMsg uploadUserMsg = new UploadUserMsg(owner.activity, 
					owner.activity.firstNameEdit.getText().toString(), 
					owner.activity.lastNameEdit.getText().toString(), 
					nickname, 
					owner.activity.homepageEdit.getText().toString(), 
					owner.activity.introEdit.getText().toString(), 
					phoneNumber, 
					owner.activity.thirdSpinnerValue, birthday, bitmap);
			
			// A String status sends message 6 and a Boolean is treated as the upload result; any
			// other type, null included, sends no message.
			Object status = uploadUserMsg.getStatus();
			if(status instanceof String){
				owner.activity.handler.sendEmptyMessage(6);
			}else if(status instanceof Boolean){
				// session expired: log in again and retry once
				if(uploadUserMsg.respCode == 102){
					// Logs in again with the saved name, the decrypted saved password, the saved
					// third-party type (default "GOP") and the account id; the result of getInfo
					// is ignored and the retry runs either way.
					LoginPost lp = new LoginPost(owner.activity, owner.activity.prefs.getString("name", ""), 
							StringUtil.decrypt(owner.activity.prefs.getString("psw", "")), GoPhotoUtil.ThirdPartyType.valueOf(owner.activity.prefs.getString("acty", "GOP")), 
							owner.activity.prefs.getString("acid", ""));
					lp.getInfo(false);
					// The retry sends the same bitmap as the first attempt; a
					// non-String retry status falls through to the result handling below.
					uploadUserMsg = new UploadUserMsg(owner.activity, 
							owner.activity.firstNameEdit.getText().toString(), 
							owner.activity.lastNameEdit.getText().toString(), 
							nickname, 
							owner.activity.homepageEdit.getText().toString(), 
							owner.activity.introEdit.getText().toString(), 
							phoneNumber, 
							owner.activity.thirdSpinnerValue, birthday, bitmap);
					status = uploadUserMsg.getStatus();
					
					if(status instanceof String){
						owner.activity.handler.sendEmptyMessage(6);
						return;
					}
				}
				uploadResult = (Boolean) status;
				if(uploadResult){
					String userDes = owner.activity.introEdit.getText().toString();

					SharedPreferences.Editor editor = owner.activity.prefs.edit();
					editor.putString("nickname", nickname);
					editor.putString("user_des", userDes);
					editor.commit();

					// The extras go into the activity's own launching intent, which is then handed
					// back through setResult with RESULT_OK.
					Intent intent = owner.activity.getIntent();
					intent.putExtra("nickname", nickname);
					intent.putExtra("avatar", owner.activity.avatarBitmap);
					intent.putExtra("userDes", userDes);
					owner.activity.setResult(Activity.RESULT_OK, intent);
					owner.activity.userDetailsLoader = new GetUserDetails(owner.activity);
					owner.activity.userDetails = owner.activity.userDetailsLoader.getInfo1();
					owner.activity.saveUserDetails(owner.activity.userDetails);
					owner.activity.handler.sendEmptyMessage(1);
				} else {
					owner.activity.handler.sendEmptyMessage(2);
				}
			}
		}
	}
}
