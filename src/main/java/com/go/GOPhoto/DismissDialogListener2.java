/*
 * Dialog button handler that only dismisses the dialog that was clicked, whatever button it was.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;

/** 
 * Dismisses the dialog
 * 
 */
class DismissDialogListener2 implements DialogInterface.OnClickListener{

	final AccountHandler host;
	
	DismissDialogListener2(AccountHandler host){
		this.host = host;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();	
	}
}
