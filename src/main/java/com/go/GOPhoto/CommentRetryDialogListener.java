/*
 * Dialog button handler that calls removeComment on the comment activity; it does not look at the
 * dialog or which button was pressed.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;

class CommentRetryDialogListener implements DialogInterface.OnClickListener {
	final CommentActivity activity;
	
	CommentRetryDialogListener(CommentActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
        activity.removeComment();
	}

}
