package com.go.GOPhoto;

import android.view.View;

class BottomButtonClickListener implements View.OnClickListener {
	final TakePhotoActivity takePhotoActivity;

	BottomButtonClickListener(TakePhotoActivity takephotoactivity) {
		takePhotoActivity = takephotoactivity;
	}

	/**
	 * Delegates entirely to toggleControls on the activity.
	 */
	public void onClick(View view) {
		takePhotoActivity.toggleControls();
	}
}
