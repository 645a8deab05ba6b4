/*
 * Dialog button handler that makes the row's action button clickable again, undoing the
 * setClickable(false) that CommentReplyClickListener applies before calling confirmDelete.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;

class CommentDialogDismissListener implements DialogInterface.OnClickListener {
	final CommentActivity activity;
	final RecommendViewHolder holder;
	
	CommentDialogDismissListener(CommentActivity activity, RecommendViewHolder holder)
	{
		super();
		this.activity = activity;
		this.holder = holder;
	}

	public void onClick(DialogInterface dialog, int which) {
        holder.button.setClickable(true);
	}
}
