package com.go.GOPhoto;

import android.view.MotionEvent;
import android.view.View;

// 按下时变色
class ShareButtonTouchListener implements View.OnTouchListener {
	final ShareActivity activity;
	
	ShareButtonTouchListener(ShareActivity activity)
	{
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event) {
		
	       // Shows the pressed background on ACTION_DOWN and clears it on ACTION_UP or
	       // ACTION_CANCEL. Returning false still lets clicks fire.
	       switch (event.getAction())
	        {
	        case 0: // '\0'
	            activity.facebookLayout.setBackgroundResource(R.drawable.selecteffect02);
	            break;

	        case 1: // '\001'
	        case 3: // '\003'
	            activity.facebookLayout.setBackgroundColor(0);
	            break;

	        case 2: // '\002'
	        default:
	            break;
	        }
		return false;
	}
}
