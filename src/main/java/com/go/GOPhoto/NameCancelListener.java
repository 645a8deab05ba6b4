/*
 * Closes the dialog when its button is clicked and takes no other action.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;

class NameCancelListener implements DialogInterface.OnClickListener{

	final EditNameDialogClickListener owner;
	
	NameCancelListener(EditNameDialogClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
