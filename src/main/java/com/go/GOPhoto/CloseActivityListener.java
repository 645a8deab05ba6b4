/*
 * Closes the settings screen when the bound view is tapped.
 */
package com.go.GOPhoto;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {
	CloseActivityListener(SettingActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	final SettingActivity activity;
	
}
