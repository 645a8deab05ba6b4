package com.go.GOPhoto;

import android.view.MotionEvent;
import android.view.View;

// 按下时变色
class ShareSecondButtonTouchListener implements View.OnTouchListener {
	final ShareActivity activity;
	ShareSecondButtonTouchListener(ShareActivity activity)
	{
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event) {
	       // Pressed background on ACTION_DOWN, cleared on ACTION_UP or ACTION_CANCEL. Returning
	       // false keeps click handling working.
	       switch (event.getAction())
	        {
	        case 0: // '\0'
	            activity.twitterLayout.setBackgroundResource(R.drawable.selecteffect01);
	            break;

	        case 1: // '\001'
	        case 3: // '\003'
	            activity.twitterLayout.setBackgroundColor(0);
	            break;

	        case 2: // '\002'
	        default:
	            break;
	        }
		return false;
	}
}
