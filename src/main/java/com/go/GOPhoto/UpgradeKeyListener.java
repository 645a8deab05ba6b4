package com.go.GOPhoto;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

class UpgradeKeyListener implements DialogInterface.OnKeyListener {
	final String dialogType;
	final UpgreadAlertDialog upgradeDialog;
	
	UpgradeKeyListener(UpgreadAlertDialog upgradeDialog, String dialogType) {
		this.upgradeDialog = upgradeDialog;
		this.dialogType = dialogType;
	}
	
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// 4 is KEYCODE_BACK and 1 is ACTION_UP, so the dialog is dismissed only on release.
		if (keyCode == 4 && event.getAction() == 1)
			dialog.dismiss();
		// This check runs only on back release.
		if (keyCode == 4 && event.getAction() == 1 && upgradeDialog.isPrompt
				&& (dialogType.equals("1") || dialogType.equals("4")))
			((Activity) upgradeDialog.context).finish();
		// Returning false leaves the key to default handling.
		return false;
	}
}
