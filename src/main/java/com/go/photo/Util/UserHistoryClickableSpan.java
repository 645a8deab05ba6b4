/*
 * Makes a span of text clickable. A click is passed to the given listener, and then the widget's
 * background is set fully transparent (alpha 0).
 */
package com.go.photo.Util;

import android.graphics.Color;
import android.text.style.ClickableSpan;
import android.view.View;

class UserHistoryClickableSpan extends ClickableSpan {

	View.OnClickListener listener;
	final UserHistoryAdapter adapter;
	
	public UserHistoryClickableSpan(UserHistoryAdapter _adapter, View.OnClickListener l) {
		this.adapter = _adapter;
		listener = l;
	}

	@Override
	public void onClick(View widget) {
		listener.onClick(widget);
		widget.setBackgroundColor(Color.argb(0, 0, 0, 0));
	}

}
