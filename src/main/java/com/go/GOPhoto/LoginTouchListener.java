/*
 * Gives the forgot-password text a pressed look: black while a finger is down, gray again on
 * release or cancel.
 */
package com.go.GOPhoto;

import android.view.MotionEvent;
import android.view.View;
import android.graphics.Color;

// 找回密码按钮点击
class LoginTouchListener implements View.OnTouchListener {
	final LoginActivity activity;
	
	LoginTouchListener(LoginActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            activity.forgotPasswordText.setTextColor(Color.BLACK);
            break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            activity.forgotPasswordText.setTextColor(0xff808080);
            break;

        case MotionEvent.ACTION_MOVE:
        default:
            break;
        }
		// Returning false leaves the touch unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
}
