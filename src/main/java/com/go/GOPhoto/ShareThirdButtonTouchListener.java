package com.go.GOPhoto;

import android.view.MotionEvent;
import android.view.View;

// 按下时变色
class ShareThirdButtonTouchListener implements View.OnTouchListener {
	final ShareActivity activity;
	ShareThirdButtonTouchListener(ShareActivity activity)
	{
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event) {
	       // Same press feedback as the other share rows: background on ACTION_DOWN, cleared on
	       // ACTION_UP or ACTION_CANCEL.
	       switch (event.getAction())
	        {
	        case 0: // '\0'
	            activity.sinaLayout.setBackgroundResource(R.drawable.selecteffect03);
	            break;

	        case 1: // '\001'
	        case 3: // '\003'
	            activity.sinaLayout.setBackgroundColor(0);
	            break;

	        case 2: // '\002'
	        default:
	            break;
	        }
		return false;
	}
}
