/*
 * Opens AboutActivity from the settings screen when the bound view is tapped.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.view.View;

class OpenAboutListener implements View.OnClickListener {
	
	OpenAboutListener(SettingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AboutActivity.class);
		activity.startActivity(intent);
	}
	final SettingActivity activity;
}
