/*
 * A click listener for views in TakePhotoActivity whose handler does nothing.
 */
package com.go.GOPhoto;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final TakePhotoActivity takePhotoActivity;

	EmptyClickListener(TakePhotoActivity takePhotoActivity) {
		this.takePhotoActivity = takePhotoActivity;
	}

	public void onClick(View view) {
	}
}
