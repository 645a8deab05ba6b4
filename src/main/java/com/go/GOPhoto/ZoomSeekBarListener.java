/*
 * Turns the vertical zoom bar's progress into a camera zoom step and applies it to the open
 * camera.
 */
package com.go.GOPhoto;

import com.go.photo.Util.VerticalSeekBar;
import com.go.photo.Util.VerticalSeekBar$OnSeekBarChangeListener;

class ZoomSeekBarListener implements
		VerticalSeekBar$OnSeekBarChangeListener {
	final TakePhotoActivity takePhotoActivity;

	ZoomSeekBarListener(TakePhotoActivity takePhotoActivity) {
		this.takePhotoActivity = takePhotoActivity;
	}

	public void onProgressChanged(VerticalSeekBar verticalSeekBar, int progress,
			boolean fromUser) {
		// The front camera is skipped, so the bar has no effect on that camera.
		if (takePhotoActivity.cameraId != TakePhotoActivity.FRONT_CAMERA_ID) {
			// The progress is scaled by maxZoom over zoomSeekMax. The step is recorded and
			// pendingShutter is set only when it differs from the current zoomStep.
			int step = (int) (progress / takePhotoActivity.zoomSeekMax * takePhotoActivity.maxZoom);
			if (takePhotoActivity.zoomStep != step) {
				takePhotoActivity.zoomStep = step;
				takePhotoActivity.pendingShutter = true;
			}
			// Parameters are pushed only while camera is non-null. pendingShutter is not cleared
			// here, so once set, each later move reapplies the zoom.
			if (takePhotoActivity.pendingShutter
					&& takePhotoActivity.camera != null) {
				takePhotoActivity.cameraParameters
						.setZoom(takePhotoActivity.zoomStep);
				takePhotoActivity.camera
						.setParameters(takePhotoActivity.cameraParameters);
			}
		}
	}

	public void onStartTrackingTouch(VerticalSeekBar seekBar) {
	}

	public void onStopTrackingTouch(VerticalSeekBar seekBar) {
	}
}
