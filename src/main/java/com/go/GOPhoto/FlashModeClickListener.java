/*
 * Cycles the flash mode on each click through off, auto and on. It sets the matching button
 * drawable, then has the activity apply the mode.
 */
package com.go.GOPhoto;

import android.view.View;

class FlashModeClickListener implements View.OnClickListener {
	final TakePhotoActivity takePhotoActivity;

	FlashModeClickListener(TakePhotoActivity takePhotoActivity) {
		this.takePhotoActivity = takePhotoActivity;
	}

	public void onClick(View view) {
		if (takePhotoActivity.flashMode.equals("off")) {
			takePhotoActivity.flashMode = "auto";
			takePhotoActivity.flashButton
					.setBackgroundDrawable(takePhotoActivity.resources
							.getDrawable(R.drawable.flash_auto_selector));
		} else if (takePhotoActivity.flashMode.equals("auto")) {
			takePhotoActivity.flashMode = "on";
			takePhotoActivity.flashButton
					.setBackgroundDrawable(takePhotoActivity.resources
							.getDrawable(R.drawable.flash_on_selector));
		} else {
			// Any value other than "off" or "auto", including "on", goes back to "off", so the
			// cycle runs off, auto, on, off.
			takePhotoActivity.flashMode = "off";
			takePhotoActivity.flashButton
					.setBackgroundDrawable(takePhotoActivity.resources
							.getDrawable(R.drawable.flash_off_selector));
		}
		takePhotoActivity.applyFlashMode();
	}
}
