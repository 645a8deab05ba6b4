package com.go.GOPhoto;

import android.content.Intent;
import android.view.View;

class OpenShareListener implements View.OnClickListener {
	
	OpenShareListener(SettingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,ShareActivity.class);
		// ShareActivity is opened with the int extra "toShare" set to FROM_SETTING_TO_SHARE.
		intent.putExtra("toShare", ShareActivity.FROM_SETTING_TO_SHARE);
		activity.startActivity(intent);
	}
	final SettingActivity activity;
}
