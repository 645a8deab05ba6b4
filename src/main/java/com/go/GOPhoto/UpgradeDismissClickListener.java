/*
 * Dismisses the upgrade dialog on click. When isPrompt is set and the dialog type is "1" or "4",
 * it also finishes the activity that is the dialog's context.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.content.DialogInterface;

class UpgradeDismissClickListener implements DialogInterface.OnClickListener {
	final String dialogType;
	final UpgreadAlertDialog upgradeDialog;
	
	UpgradeDismissClickListener(UpgreadAlertDialog upgradeDialog, String dialogType) {
		this.upgradeDialog = upgradeDialog;
		this.dialogType = dialogType;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if ((upgradeDialog.isPrompt)
				&& (dialogType.equals("1") || dialogType.equals("4")))
			((Activity) upgradeDialog.context).finish();
	}
}
