/*
 * Switches to the other camera on click and reopens it. It then sets the zoom panel and the bottom
 * bar padding for the camera now active.
 */
package com.go.GOPhoto;

import android.view.View;

class CameraResetClickListener implements View.OnClickListener {
	final TakePhotoActivity takePhotoActivity;

	CameraResetClickListener(TakePhotoActivity takePhotoActivity) {
		this.takePhotoActivity = takePhotoActivity;
	}

	public void onClick(View view) {
		takePhotoActivity.switchCamera();
		takePhotoActivity.releaseCamera();
		takePhotoActivity.openCamera();
		// On the front camera the zoom panel is hidden and the bar gets a left padding of
		// zoomLevel. Other cameras show zoom only if their parameters support it, with the bar
		// reset to zero.
		if (takePhotoActivity.cameraId == TakePhotoActivity.FRONT_CAMERA_ID) {
			takePhotoActivity.zoomLayout.setVisibility(View.GONE);
			takePhotoActivity.bottomBar.setPadding(
					takePhotoActivity.zoomLevel, 0, 0, 0);
		} else {
			if (takePhotoActivity.cameraParameters.isZoomSupported()) {
				takePhotoActivity.zoomLayout.setVisibility(View.VISIBLE);
				takePhotoActivity.zoomSeekBar.setProgress(0);
			} else {
				takePhotoActivity.zoomLayout.setVisibility(View.GONE);
			}
			takePhotoActivity.bottomBar.setPadding(0, 0, 0, 0);
		}
	}
}
