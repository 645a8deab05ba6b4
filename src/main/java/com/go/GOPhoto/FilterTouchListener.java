/*
 * Passes each touch on the preview to the filter activity, starting a BitmapRecycleThread on every
 * event.
 */
package com.go.GOPhoto;

import android.view.MotionEvent;
import android.view.View;

/** 
 * On preview touched by user  
 * 
 */

class FilterTouchListener implements View.OnTouchListener{
	
	final FilterActivity activity;
	
	FilterTouchListener(FilterActivity activity){
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent ev) {
		new BitmapRecycleThread(this).start();
		activity.onPreviewTouched(ev);
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
