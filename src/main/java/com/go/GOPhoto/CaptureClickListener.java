/*
 * Starts a capture by calling the activity's autoFocus, but only when an SD card is mounted.
 * Otherwise it shows a short toast and takes no picture.
 */
package com.go.GOPhoto;

import android.view.View;
import android.widget.Toast;

class CaptureClickListener implements View.OnClickListener {
	final TakePhotoActivity takePhotoActivity;

	CaptureClickListener(TakePhotoActivity takePhotoActivity) {
		this.takePhotoActivity = takePhotoActivity;
	}

	public void onClick(View view) {
		if (takePhotoActivity.isSdCardMounted()) {
			takePhotoActivity.autoFocus();
			return;
		} else {
			Toast.makeText(
					takePhotoActivity.getApplicationContext(),
					takePhotoActivity.getString(R.string.sdcard_not_mounted),
					Toast.LENGTH_SHORT).show();
			return;
		}
	}
}
