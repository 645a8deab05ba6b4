/*
 * Flips the share activity's save-to-SD flag on each click, swaps the check icon to match, and
 * stores the new value under "SaveToSd" in the settings preferences.
 */
package com.go.GOPhoto;

import android.content.SharedPreferences;
import android.view.View;

class SaveToSdToggleListener implements View.OnClickListener{

	final ShareActivity activity;
	
	SaveToSdToggleListener(ShareActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.saveToSd = !activity.saveToSd;
		if(activity.saveToSd)
			activity.saveToSdIcon.setImageResource(R.drawable.clip_menu_ck);
		else
			activity.saveToSdIcon.setImageResource(R.drawable.clip_uncheck_icon);
		SharedPreferences.Editor editor = activity.settingsPrefs.edit();
		editor.putBoolean("SaveToSd", activity.saveToSd);
		// commit() writes synchronously, so the setting is saved before onClick returns.
		editor.commit();
	}
}
