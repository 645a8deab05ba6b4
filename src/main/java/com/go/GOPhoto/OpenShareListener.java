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
		// ShareActivity is opened with the int extra "toShare" set to 2.
		intent.putExtra("toShare", 2);
		activity.startActivity(intent);
	}
	final SettingActivity activity;
}
