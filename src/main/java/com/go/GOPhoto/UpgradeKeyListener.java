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
		// The dialog is dismissed only on release of the back key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
			dialog.dismiss();
		// This check runs only on back release.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && upgradeDialog.isPrompt
				&& (dialogType.equals("1") || dialogType.equals("4")))
			((Activity) upgradeDialog.context).finish();
		// Returning false leaves the key to default handling.
		return false;
	}
}
