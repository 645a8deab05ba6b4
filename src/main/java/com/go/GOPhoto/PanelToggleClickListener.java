package com.go.GOPhoto;

import android.view.View;

class PanelToggleClickListener implements View.OnClickListener {
	final TakePhotoActivity takePhotoActivity;

	PanelToggleClickListener(TakePhotoActivity takePhotoActivity) {
		this.takePhotoActivity = takePhotoActivity;
	}

	public void onClick(View view) {
		// The filter icon turns orange while the flash panel
		// is shown and black while it is hidden.
		if (takePhotoActivity.flashLayout.getVisibility() == View.VISIBLE) {
			takePhotoActivity.flashLayout.setVisibility(View.GONE);
			takePhotoActivity.filterButton
					.setBackgroundResource(R.drawable.filter_black);
		} else {
			takePhotoActivity.flashLayout.setVisibility(View.VISIBLE);
			takePhotoActivity.filterButton
					.setBackgroundResource(R.drawable.filter_orange);
		}
	}
}
