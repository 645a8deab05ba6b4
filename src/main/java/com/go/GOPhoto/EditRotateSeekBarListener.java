/*
 * Turns user drags of a seek bar centred on 50 into a rotation angle, then shows the angle, shifts
 * the layout and rotates the bitmap.
 */
package com.go.GOPhoto;

import android.widget.SeekBar;

class EditRotateSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final EditActivity editActivity;

    EditRotateSeekBarListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(fromUser) {
            if(progress < 50) {
                // Each step away from 50 is 0.9 degrees, truncated. Progress 30 gives (20*45)/50 =
                // 18, negated to -18, and progress 0 gives -45.
                editActivity.angle = (int)((float)((50 - progress) * 45) / 50.0F);
                editActivity.angle *= -1;
            } else {
                editActivity.angle = (int)((float)((progress - 50) * 45) / 50.0F);
            }

            editActivity.angleLabel.setText("" + editActivity.angle);
            int offset;
            if(editActivity.screenWidth > 320) {
                // The offset scales with the angle: 24 degrees gives 55 px on screens wider than
                // 320, or 38 with the 1.6 factor.
                offset = (int)((double)editActivity.angle * 2.3D);
            } else {
                offset = (int)((double)editActivity.angle * 1.6D);
            }

            editActivity.extraLayout.setPadding(offset, 0, -offset, 0);
            editActivity.rotateBitmap(editActivity.angle, false);
        }

    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
