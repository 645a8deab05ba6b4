/*
 * Crops the edited image to the rectangle that cut() returns.
 */
package com.go.GOPhoto;

import android.view.View;

class EditCutClickListener implements View.OnClickListener {
    final EditActivity editActivity;

    EditCutClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    public void onClick(View view) {
        // Marked dirty first so that the reset button knows to restore the base bitmap.
        editActivity.imageDirty = true;
        float[] cutRect = editActivity.editImage.cut();
        editActivity.cropBitmap(cutRect, true);
    }
}
