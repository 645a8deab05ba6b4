package com.go.GOPhoto;

import android.content.Intent;
import android.view.View;

class OpenPraiseSettingListener implements View.OnClickListener {
	
	OpenPraiseSettingListener(SettingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,PraiseSettingActivity.class);
		// PraiseSettingActivity is opened with the int extra "from" set to FROM_SETTINGS_TO_PRAISE.
		intent.putExtra("from", PraiseSettingActivity.FROM_SETTINGS_TO_PRAISE);
		activity.startActivity(intent);
	}
	final SettingActivity activity;
}
