/*
 * Camera picture callback for TakePhotoActivity whose handler leaves the delivered image bytes
 * untouched.
 */
package com.go.GOPhoto;

import android.hardware.Camera;

class PictureCallbackListener implements Camera.PictureCallback {
	final TakePhotoActivity takePhotoActivity;

	PictureCallbackListener(TakePhotoActivity takePhotoActivity) {
		this.takePhotoActivity = takePhotoActivity;
	}

	public void onPictureTaken(byte data[], Camera camera) {
	}
}
