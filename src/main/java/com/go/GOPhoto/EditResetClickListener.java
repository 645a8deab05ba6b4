/*
 * Resets cropping. It restores the free-scale label and the clip scale, reverts to a fresh copy of
 * the base bitmap if edits were made, then resets the clip.
 */
package com.go.GOPhoto;

import android.view.View;

class EditResetClickListener implements View.OnClickListener {
    final EditActivity editActivity;

    EditResetClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    public void onClick(View view) {
        editActivity.applyButton.setText(editActivity.getString(R.string.free_scale));
        editActivity.editImage.setClipScale(0, 0);
        // Skipped when nothing changed or when the base bitmap is recycled, since copying a
        // recycled bitmap fails.
        if(editActivity.imageDirty && !editActivity.baseBitmap.isRecycled()) {
            editActivity.currentBitmap = editActivity.baseBitmap.copy(editActivity.baseBitmap.getConfig(), true);
            editActivity.editImage.resetDrawable();
            editActivity.editImage.setImageBitmap(editActivity.currentBitmap);
            editActivity.imageDirty = false;
        }

        editActivity.editImage.resetClip();
    }
}
