/*
 * Pressed effect for twitterLayout. It shows selecteffect01 as the background on press and a
 * transparent background on release or cancel.
 */
package com.go.GOPhoto;

import android.view.MotionEvent;
import android.view.View;
import android.graphics.Color;

// 按下时变色
class ShareSecondButtonTouchListener implements View.OnTouchListener {
	final ShareActivity activity;
	ShareSecondButtonTouchListener(ShareActivity activity)
	{
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event) {
	       switch (event.getAction())
	        {
	        case MotionEvent.ACTION_DOWN:
	            activity.twitterLayout.setBackgroundResource(R.drawable.selecteffect01);
	            break;

	        case MotionEvent.ACTION_UP:
	        case MotionEvent.ACTION_CANCEL:
	            activity.twitterLayout.setBackgroundColor(Color.TRANSPARENT);
	            break;

	        case MotionEvent.ACTION_MOVE:
	        default:
	            break;
	        }
		// Returning false leaves the event unconsumed, so the row's click handling still runs.
		return false;
	}
}
