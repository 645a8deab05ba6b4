/*
 * Switches the filter activity to the frame the user taps.
 */
package com.go.GOPhoto;

import android.view.View;

import com.go.photo.Util.MyAdapterView;

/**
 * On frame selected by user
 * 
 */
class FilterSelectItemListener implements MyAdapterView.OnItemClickListener{
	
	final FilterActivity activity;
	
	FilterSelectItemListener(FilterActivity activity){
		this.activity = activity;
	}

	public void onItemClick(MyAdapterView<?> parent, View view, int pos,
			long id) {

		// lastFrameId counts from 1 while pos counts from 0, so frame 3 is position 2; tapping the
		// current frame does nothing.
		if (activity.lastFrameId != pos+1) {
			activity.selectFrame(pos);
		}
	}

}
