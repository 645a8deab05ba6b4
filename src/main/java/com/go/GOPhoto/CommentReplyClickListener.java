/*
 * Handles the per-comment action button, which either starts a delete or toggles reply mode on the
 * comment screen. Reply mode lives in the owner's pendingText and selectedPosition fields, the
 * header text and the button label, and the send listener later reads pendingText and clears it.
 * The label on the button picks the branch, so R.string.reply and R.string.cancel must stay
 * distinct.
 */
package com.go.GOPhoto;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

// 回复或者删除按钮
class CommentReplyClickListener implements View.OnClickListener {
	final CommentActivity$CommentListAdapter adapter;
	/**
	 * When true, a tap goes to delete confirmation instead of replying.
	 */
	final boolean expanded;
	final RecommendViewHolder holder;
	final int position;
	final int level;
	final String replyTarget;
	final String replyName;

	
	CommentReplyClickListener(CommentActivity$CommentListAdapter adapter, boolean expanded, RecommendViewHolder holder, int position, int level, String replyTarget, String replyName)
	{
		super();
		this.adapter = adapter;
		this.expanded = expanded;
		this.holder = holder;
		this.position = position;
		this.level = level;
		this.replyTarget = replyTarget;
		this.replyName = replyName;
	}

	public void onClick(View view) {
        if (expanded)
        {
        	// The button is disabled here; CommentDialogDismissListener turns it back on.
        	holder.button.setClickable(false);
        	// position and level are stored on the owner before confirmDelete is called, so they
        	// are already set when it runs.
        	adapter.owner.deletePosition = position;
        	adapter.owner.deleteCommentId = level;
        	adapter.owner.confirmDelete(holder);
        } else
        if (holder.button.getText().equals(adapter.context.getString(R.string.reply)))
        {
        	// Enters reply mode: the input is cleared and pendingText becomes the reply target.
        	// The header then reads the "me" string, the reply2 string, replyName and a colon, all
        	// in white.
        	adapter.owner.commentInput.setText("");
        	adapter.owner.commentInput.setSelection(0);
        	holder.button.setText(R.string.cancel);
            adapter.owner.pendingText = replyTarget;
            adapter.owner.selectedPosition = position;
            Spanned spanned = Html.fromHtml((new StringBuilder("<font color='#FFFFFF'>")).append(adapter.context.getString(R.string.me)).append("</font>").append("<font color='#FFFFFF'> ").append(adapter.context.getString(R.string.reply2)).append("</font>").append(" ").append("<font color='#FFFFFF'>").append(replyName).append("</font>")
            		.append("<font color='#FFFFFF'> :</font>").toString());
            adapter.owner.headerText.setText(spanned);
            // Redraws the list so rows can reflect the new selectedPosition.
            adapter.owner.commentAdapter.notifyDataSetChanged();
        } else
        {
            // Leaves reply mode: restores the label and header, and resets pendingText to "" and
            // selectedPosition to -1, the same values used after a send.
            holder.button.setText(R.string.reply);
            adapter.owner.setHeader();
            adapter.owner.commentInput.setText("");
            adapter.owner.commentInput.clearFocus();
            adapter.owner.pendingText = "";
            adapter.owner.selectedPosition = -1;
        }
	}
}
