/*
 * Inserts the tapped emoticon into the comment box at the cursor, drawn as an image over its text
 * title, then adds a space after it.
 */
package com.go.GOPhoto;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.text.Spanned;

// 表情网格点击事件
class CommentEmojiItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final CommentActivity activity;
	
	CommentEmojiItemClickListener(CommentActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The cursor position is read before inserting, because the insert below moves the cursor.
		int selStart = activity.commentInput.getSelectionStart();
        CommentHolder holder = activity.getEmotion(position);
        String text = holder.title;
        SpannableString emoji = new SpannableString(text);
        Drawable d = holder.icon;
        if (d != null)
        {
            // ImageSpan draws the drawable within its bounds, so they are set to its natural size.
            // With no icon, the title goes in as plain text.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            emoji.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), 0, holder.title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        activity.commentInput.getText().insert(selStart, emoji);
        // The cursor is read again so the space lands after the emoji rather than before it.
        selStart = activity.commentInput.getSelectionStart();
        activity.commentInput.getText().insert(selStart, " ");
	}

}
