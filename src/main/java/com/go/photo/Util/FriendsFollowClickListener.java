/*
 * Toggles following for one friend row. The button's current label decides the direction. The row
 * map's "status", the button text and the button background are switched together, and
 * UploadService is started to send the change. A preference flag then marks the data as needing a
 * refresh.
 */
package com.go.photo.Util;

import com.go.GOPhoto.R;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.go.util.UploadService;

import java.util.HashMap;

class FriendsFollowClickListener implements View.OnClickListener {

	final FriendsAdapter adapter;
	final FriendsViewHolder holder;
	final int position;
	
	FriendsFollowClickListener(FriendsAdapter _adapter, FriendsViewHolder _holder, int pos){
		
		adapter = _adapter;
		holder = _holder;
		position = pos;
	}
	
	public void onClick(View view) {
		// The label is the only state read here, so the button must show the follow string exactly
		// when the user is not yet followed.
		if(holder.actionButton.getText().toString().equals(adapter.activity.getResources().getText(R.string.btn_follow).toString())){
			//follow
			((HashMap<String, Object>)(adapter.getItem(position))).put("status", (byte) 1);
			holder.actionButton.setText(R.string.btn_followed);
			holder.actionButton.setBackgroundResource(R.drawable.common_button_m);
			
			Intent mIntent = new Intent(adapter.activity, UploadService.class);
			Bundle b = new Bundle();				
			b.putInt("upload_type", UploadService.UPLOAD_FOLLOW_STATUS);
			b.putInt("upload_follow_status", 1);
			b.putString("upload_follow_userid", holder.userId);					
			mIntent.putExtras(b);	
			adapter.activity.startService(mIntent);
		}
		else{
			//unfollow
			((HashMap<String, Object>)(adapter.getItem(position))).put("status", (byte) 0);
			holder.actionButton.setText(R.string.btn_follow);
			holder.actionButton.setBackgroundResource(R.drawable.common_button);
			
			Intent mIntent = new Intent(adapter.activity, UploadService.class);
			Bundle b = new Bundle();									
			b.putInt("upload_type", UploadService.UPLOAD_FOLLOW_STATUS);
			b.putInt("upload_follow_status", 2);
			b.putString("upload_follow_userid", holder.userId);					
			mIntent.putExtras(b);	
			adapter.activity.startService(mIntent);
		}
		
		// commit writes the "isRefresh" flag synchronously, before the click returns.
		SharedPreferences.Editor editor = adapter.preferences.edit();
		editor.putBoolean("isRefresh", true);
		editor.commit();
	}

}
