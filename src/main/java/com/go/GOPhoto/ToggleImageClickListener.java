/*
 * Flips the share activity's save-to-SD flag and swaps the check icon to match; unlike
 * SaveToSdToggleListener, it writes nothing to preferences.
 */
package com.go.GOPhoto;

import android.view.View;

class ToggleImageClickListener implements View.OnClickListener{

	final ShareActivity activity;
	
	ToggleImageClickListener(ShareActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.saveToSd = !activity.saveToSd;
		if(activity.saveToSd)
			activity.saveToSdIcon.setImageResource(R.drawable.clip_menu_ck);
		else
			activity.saveToSdIcon.setImageResource(R.drawable.clip_uncheck_icon);
		
	}

}
