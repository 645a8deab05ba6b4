/*
 * Handles a button click on the upgrade dialog by closing the dialog first. Types "1" and "2" open
 * the app's market page, or a download dialog for the given URL when no market app is installed.
 * Types "1" and "4" with isPrompt also finish the host activity.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.go.util.DownloadDialog;

class UpgradeDownloadClickListener implements DialogInterface.OnClickListener {
	final String dialogType;
	final String downloadUrl;
	final UpgreadAlertDialog upgradeDialog;
	
	UpgradeDownloadClickListener(UpgreadAlertDialog upgradeDialog, String dialogType, String downloadUrl) {
		this.upgradeDialog = upgradeDialog;
		this.dialogType = dialogType;
		this.downloadUrl = downloadUrl;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (dialogType.equals("1") || dialogType.equals("2"))
			if (upgradeDialog.isMarketInstalled()) {
				Uri uri = Uri.parse((new StringBuilder("market://details?id="))
						.append(upgradeDialog.context.getPackageName())
						.toString());
				Intent intent = new Intent("android.intent.action.VIEW", uri);
				// A failed start is only printed, so the dialog simply stays closed.
				try {
					upgradeDialog.context.startActivity(intent);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			} else {
				// The URL is handed over through a static field on DownloadDialog before the
				// dialog is built.
				DownloadDialog.url = downloadUrl;
				(new DownloadDialog(upgradeDialog.context)).show();
			}
		if (upgradeDialog.isPrompt
				&& (dialogType.equals("1") || dialogType.equals("4")))
			((Activity) upgradeDialog.context).finish();
	}
}
