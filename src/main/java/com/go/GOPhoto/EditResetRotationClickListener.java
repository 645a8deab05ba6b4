/*
 * Puts rotation back to zero in the label, the seek bar, the padding and the image.
 */
package com.go.GOPhoto;

import android.view.View;

class EditResetRotationClickListener implements View.OnClickListener {
    final EditActivity editActivity;

    EditResetRotationClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    public void onClick(View view) {
        editActivity.angle = 0;
        // 50 is the midpoint that EditRotateSeekBarListener maps to 0 degrees. This change is not
        // from the user, so that listener ignores it.
        editActivity.angleSeekBar.setProgress(50);
        editActivity.angleLabel.setText("" + editActivity.angle);
        editActivity.extraLayout.setPadding(0, 0, 0, 0);
        editActivity.rotateBitmap(editActivity.angle, false);
    }
}
