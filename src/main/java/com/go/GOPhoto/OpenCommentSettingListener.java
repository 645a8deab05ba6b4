/*
 * Opens CommentSettingActivity from the settings screen when the bound view is tapped, with no
 * extras.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.view.View;

class OpenCommentSettingListener implements View.OnClickListener {
	
	OpenCommentSettingListener(SettingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,CommentSettingActivity.class);
		activity.startActivity(intent);
		
	}
	final SettingActivity activity;
}
