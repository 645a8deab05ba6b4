/*
 * Ends the settings screen on click by calling the activity's finishWithResult. The listener holds
 * no state of its own.
 */
package com.go.GOPhoto;

import android.view.View;

class PraiseSettingClickListener implements View.OnClickListener {
	final PraiseSettingActivity praiseSettingActivity;
	
	PraiseSettingClickListener(PraiseSettingActivity praiseSettingActivity) {
		this.praiseSettingActivity = praiseSettingActivity;
	}
	
	public void onClick(View view) {
		praiseSettingActivity.finishWithResult();
	}
}
