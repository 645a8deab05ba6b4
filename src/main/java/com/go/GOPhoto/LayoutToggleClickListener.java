/*
 * Toggles autoFocusEnabled on click and lays out the grid guides to match. When on, the top bar
 * shows and the vertical guides sit at thirds of a preview previewHeight wide beside the side
 * panel. When off, the bar hides and the guides use screen-width margins. In both cases the four
 * guide views are placed only through padding.
 */
package com.go.GOPhoto;

import android.view.View;

class LayoutToggleClickListener implements View.OnClickListener {
	final TakePhotoActivity takePhotoActivity;

	LayoutToggleClickListener(TakePhotoActivity takePhotoActivity) {
		this.takePhotoActivity = takePhotoActivity;
	}

	public void onClick(View view) {
		takePhotoActivity.autoFocusEnabled = !takePhotoActivity.autoFocusEnabled;
		if (takePhotoActivity.autoFocusEnabled) {
			takePhotoActivity.topBar.setVisibility(View.VISIBLE);
			// For example, sidePanelWidth 100 and previewHeight 720 give offsets 340 and 580. On a
			// 1280 px screen the right panel takes the rest: 1280 - 100 - 720 = 460.
			takePhotoActivity.leftGuideOffset = takePhotoActivity.sidePanelWidth
					+ takePhotoActivity.previewHeight / 3;
			takePhotoActivity.rightGuideOffset = takePhotoActivity.sidePanelWidth
					+ takePhotoActivity.previewHeight * 2 / 3;
			takePhotoActivity.leftPanelWidth = takePhotoActivity.sidePanelWidth;
			takePhotoActivity.rightPanelWidth = takePhotoActivity.screenWidth
					- takePhotoActivity.sidePanelWidth
					- takePhotoActivity.previewHeight;
		} else {
			takePhotoActivity.topBar.setVisibility(View.GONE);
			// The width left after a 1/20 left margin and a 3/20 right margin is split into
			// thirds. For 1080 px: leftMargin=54, rightMargin=162, width=864, and the offsets are
			// 342 and 630.
			int leftMargin = (int) ((float) takePhotoActivity.screenWidth / 20F);
			int rightMargin = (int) ((float) takePhotoActivity.screenWidth * 3F / 20F);
			int width = takePhotoActivity.screenWidth - leftMargin - rightMargin;
			takePhotoActivity.leftGuideOffset = leftMargin + width / 3;
			takePhotoActivity.rightGuideOffset = leftMargin + width * 2 / 3;
			// The left padding here is negative, one tenth of the screen; for 1080 px it is -108.
			takePhotoActivity.leftPanelWidth = (takePhotoActivity.screenWidth / 10) * -1;
			takePhotoActivity.rightPanelWidth = 0;
		}
		takePhotoActivity.leftGuide.setPadding(
				takePhotoActivity.leftGuideOffset, 0, 0, 0);
		takePhotoActivity.topGuide.setPadding(
				takePhotoActivity.leftPanelWidth, 0,
				takePhotoActivity.rightPanelWidth,
				takePhotoActivity.thirdHeight);
		takePhotoActivity.bottomGuide.setPadding(
				takePhotoActivity.leftPanelWidth,
				takePhotoActivity.thirdHeight, takePhotoActivity.rightPanelWidth,
				0);
		takePhotoActivity.rightGuide.setPadding(
				takePhotoActivity.rightGuideOffset, 0, 0, 0);
	}
}
