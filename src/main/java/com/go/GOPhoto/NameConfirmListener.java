/*
 * On confirm, shows a please-wait loading dialog on the owner's activity and starts a
 * LoginNameLoadThread, passing this listener so the thread can reach both the owner and the
 * entered EditText.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;
import android.widget.EditText;

class NameConfirmListener implements DialogInterface.OnClickListener {

	final EditNameDialogClickListener owner;
	final EditText editText;
	
	NameConfirmListener(EditNameDialogClickListener owner, EditText editText){
		this.owner = owner;
		this.editText = editText;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.prepareLoadDialog(R.string.please_wait);
		owner.activity.LoadDialog.show();
		new LoginNameLoadThread(NameConfirmListener.this).start();
	}
}
