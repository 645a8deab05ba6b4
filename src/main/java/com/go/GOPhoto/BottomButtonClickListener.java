/*
 * Forwards any click on its view to the activity's toggleControls.
 */
package com.go.GOPhoto;

import android.view.View;

class BottomButtonClickListener implements View.OnClickListener {
	final TakePhotoActivity takePhotoActivity;

	BottomButtonClickListener(TakePhotoActivity takePhotoActivity) {
		this.takePhotoActivity = takePhotoActivity;
	}

	public void onClick(View view) {
		takePhotoActivity.toggleControls();
	}
}
