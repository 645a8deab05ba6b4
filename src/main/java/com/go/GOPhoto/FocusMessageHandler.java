package com.go.GOPhoto;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.util.WeakHashMap;

/** 
 * Event handler that handles messages of the focus page
 * 
 */

class FocusMessageHandler extends Handler {
	
	final FocusActivity activity;
	
	FocusMessageHandler(FocusActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Codes: 6 removes item arg1, 7 sets its "des" text from obj, 8 shows the stored following
	 * count, 9 sets the avatar from obj.
	 */
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// Delete the pic item from the current list
		if (msg.what == 6){ 
			activity.picAdapter.getMaps().remove(msg.arg1);
			activity.picAdapter.notifyDataSetChanged();
			// Both list changes set "isRefresh" in the preferences; commit writes it synchronously
			// before returning.
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putBoolean("isRefresh", true);
			editor.commit();
			return;
		}
		
		// Refresh the pic description of the current item 
		if (msg.what == 7){ 
			((WeakHashMap) activity.picAdapter.getItem(msg.arg1)).put("des", (String) msg.obj);
			activity.picAdapter.notifyDataSetChanged();
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putBoolean("isRefresh", true);
			editor.commit();
			return;
		}
		
		// Refresh the following count number
		if (msg.what == 8){
			String count = activity.prefs.getInt("following_num", 0) + "";
			activity.followingCountView.setText(count);
			return;
		}
		
		if (msg.what == 9) { 
			activity.avatarView.setImageDrawable((Drawable) msg.obj);
			return;
		}
	}

}
