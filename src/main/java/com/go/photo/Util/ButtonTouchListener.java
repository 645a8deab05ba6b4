/*
 * Gives the bottom-bar "more" button pressed feedback. On touch down the label turns white and the
 * icon and background switch to their selected drawables. On release or cancel they go back to
 * black text and the normal drawables.
 */
package com.go.photo.Util;

import com.go.GOPhoto.R;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ButtonTouchListener implements View.OnTouchListener {
	ButtonTouchListener(PicItemAdapter _adapter, TextView tv, ImageView iv,
			LinearLayout l) {
		adapter = _adapter;
		textView = tv;
		imageView = iv;
		layout = l;
	}

	final PicItemAdapter adapter;
	private final TextView textView;
	private final ImageView imageView;
	private final LinearLayout layout;

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			textView.setTextColor(Color.WHITE);
			imageView.setImageResource(R.drawable.icon_more_sel);
			layout.setBackgroundResource(R.drawable.bottom_item_sel);

			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:

			textView.setTextColor(Color.BLACK);
			imageView.setImageResource(R.drawable.icon_more_nor);
			layout.setBackgroundResource(R.drawable.bottom_item_nor);

			break;
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still runs
		// after the highlight changes.
		return false;

	}

}
