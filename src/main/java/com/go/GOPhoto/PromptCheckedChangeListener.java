/*
 * Stores the check box state as the "prompt" preference of the upgrade dialog. For dialog types
 * "1" and "4" the change is not saved.
 */
package com.go.GOPhoto;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class PromptCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final String dialogType;
	final UpgreadAlertDialog upgradeDialog;

	PromptCheckedChangeListener(UpgreadAlertDialog upgradeDialog, String dialogType) {
		this.upgradeDialog = upgradeDialog;
		this.dialogType = dialogType;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Types are compared as strings, so a null dialogType throws here.
		if (!dialogType.equals("1") && !dialogType.equals("4")) {
			SharedPreferences.Editor editor = upgradeDialog.preferences.edit();
			editor.putBoolean("prompt", isChecked);
			editor.commit();
		}
	}
}
