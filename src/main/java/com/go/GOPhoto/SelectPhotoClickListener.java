/*
 * Opens SeclectPhotoActivity on click, passing MainActivity's merge_id and frameId as extras.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class SelectPhotoClickListener implements View.OnClickListener {
	final TakePhotoActivity takePhotoActivity;

	SelectPhotoClickListener(TakePhotoActivity takePhotoActivity) {
		this.takePhotoActivity = takePhotoActivity;
	}

	public void onClick(View view) {
		// Picking a photo needs a mounted SD card. Otherwise a short toast is shown and nothing
		// starts.
		if (takePhotoActivity.isSdCardMounted()) {
			Intent intent = new Intent();
			intent.setClass(takePhotoActivity.getApplicationContext(), SeclectPhotoActivity.class);
			// Both ids come from static fields of MainActivity, so they carry whatever values were
			// last set there.
			intent.putExtra("mergeId", MainActivity.merge_id);
			intent.putExtra("frameId", MainActivity.frameId);
			// The take-photo activity is not finished, so it stays beneath the new screen.
			takePhotoActivity.startActivity(intent);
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
