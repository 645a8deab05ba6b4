/*
 * Applies the crop aspect ratio picked from a list dialog to the edit activity's image and shows
 * that ratio on the apply button.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;

class ClipRatioDialogListener implements DialogInterface.OnClickListener {

	final EditOptionsClickListener owner;

	ClipRatioDialogListener(EditOptionsClickListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Items 0 to 6 map to 1:1, 3:2, 2:3, 4:3, 3:4, 16:9 and 0:0; any other index keeps the
		// previous ratio but still reapplies it below.
		switch (which) {
		case 0:
			owner.editActivity.clipWidthRatio = 1;
			owner.editActivity.clipHeightRatio = 1;
			break;
		case 1:
			owner.editActivity.clipWidthRatio = 3;
			owner.editActivity.clipHeightRatio = 2;
			break;
		case 2:
			owner.editActivity.clipWidthRatio = 2;
			owner.editActivity.clipHeightRatio = 3;
			break;
		case 3:
			owner.editActivity.clipWidthRatio = 4;
			owner.editActivity.clipHeightRatio = 3;
			break;
		case 4:
			owner.editActivity.clipWidthRatio = 3;
			owner.editActivity.clipHeightRatio = 4;
			break;
		case 5:
			owner.editActivity.clipWidthRatio = 16;
			owner.editActivity.clipHeightRatio = 9;
			break;
		case 6:
			owner.editActivity.clipWidthRatio = 0;
			owner.editActivity.clipHeightRatio = 0;
			break;
		}
		owner.editActivity.editImage.setClipScale(owner.editActivity.clipWidthRatio,
				owner.editActivity.clipHeightRatio);
		// A width ratio of 0 stands for free scaling, so that label has no numbers; otherwise item
		// 3, for example, gives the scale string followed by " 4:3".
		if (owner.editActivity.clipWidthRatio == 0) {
			owner.editActivity.applyButton.setText(owner.editActivity
					.getString(R.string.free_scale));
		} else {
			owner.editActivity.applyButton.setText(owner.editActivity
					.getString(R.string.scale)
					+ " "
					+ owner.editActivity.clipWidthRatio
					+ ":"
					+ owner.editActivity.clipHeightRatio);
		}

	}

}
