/*
 * A clickable text span that passes each click to the given listener. It then sets the clicked
 * view's background to a fully transparent colour.
 */
package com.go.GOPhoto;

import android.graphics.Color;
import android.text.style.ClickableSpan;
import android.view.View;

class CommentSpan extends ClickableSpan {
	final CommentActivity$CommentListAdapter adapter;
	View.OnClickListener clickListener;

	public CommentSpan(CommentActivity$CommentListAdapter adapter,
			View.OnClickListener clickListener) {
		this.adapter = adapter;
		this.clickListener = clickListener;
	}

	public void onClick(View view) {
		clickListener.onClick(view);
		view.setBackgroundColor(Color.argb(0, 0, 0, 0));
	}
}
