package com.go.GOPhoto;

import android.view.View;

/** 
 * Depending on whether the end of the list was reached 
 * or an upload is running, this method can behave
 * differently.			 
 * 
 */

class SubscribeActionClickListener implements View.OnClickListener{
	
	final SubscribeActivity activity;
	
	SubscribeActionClickListener(SubscribeActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {

		if (activity.reachedEnd) {
			// loadEnabled is cleared after the first toast, so the end message shows only once.
			if (activity.loadEnabled) {
				activity.loadEnabled = false;
				activity.toast.setText(R.string.the_last_page);
				activity.toast.show();
			}
		} else {
			// While an upload runs, the next page is not loaded.
			if (activity.isUpload) {
				activity.toast
						.setText(R.string.uploading_dontre);
				activity.toast.show();
			} else {
				activity.headerProgress.setVisibility(View.VISIBLE);
				activity.headerText.setText(R.string.Downlaoding);
				activity.loadNextPage();
			}
		}
	}

}
