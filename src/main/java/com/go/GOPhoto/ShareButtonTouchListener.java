/*
 * Pressed effect for facebookLayout. It shows selecteffect02 as the background on press and a
 * transparent background on release or cancel.
 */
package com.go.GOPhoto;

import android.view.MotionEvent;
import android.view.View;
import android.graphics.Color;

// 按下时变色
class ShareButtonTouchListener implements View.OnTouchListener {
	final ShareActivity activity;
	
	ShareButtonTouchListener(ShareActivity activity)
	{
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event) {
		
	       switch (event.getAction())
	        {
	        case MotionEvent.ACTION_DOWN:
	            activity.facebookLayout.setBackgroundResource(R.drawable.selecteffect02);
	            break;

	        case MotionEvent.ACTION_UP:
	        case MotionEvent.ACTION_CANCEL:
	            activity.facebookLayout.setBackgroundColor(Color.TRANSPARENT);
	            break;

	        case MotionEvent.ACTION_MOVE:
	        default:
	            break;
	        }
		// Returning false leaves the event unconsumed, so the row's click handling still runs.
		return false;
	}
}
