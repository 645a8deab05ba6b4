/*
 * Dialog click handler that performs no action, for buttons that need only the dialog's own
 * behaviour.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener{
	
	final FilterActivity activity;
	
	NoOpDialogListener(FilterActivity activity){
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
	}
}
