/*
 * A ListView that cannot be scrolled by dragging. Move events are swallowed before any dispatch,
 * and its own touch handling passes only press and release on to the ListView.
 */
package com.go.photo.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

public class UploadListView extends ListView {

	public UploadListView(Context context) {
		super(context);
	}
	
	public UploadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public UploadListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// swallow move events so the list never scrolls
		if (ev.getAction() == MotionEvent.ACTION_MOVE)
			return true;
		else
			return super.dispatchTouchEvent(ev);	
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only DOWN and UP reach the ListView's own handling. Other actions are dropped, and false
		// is returned in every case.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			super.onTouchEvent(ev);
			break;
			
		case MotionEvent.ACTION_UP:
			super.onTouchEvent(ev);
			break;
		}
		return false;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
	}
}
