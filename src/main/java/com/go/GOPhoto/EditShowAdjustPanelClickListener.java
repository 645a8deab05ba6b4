package com.go.GOPhoto;

import android.view.View;
import android.view.animation.TranslateAnimation;

class EditShowAdjustPanelClickListener implements View.OnClickListener {
    final EditActivity editActivity;

    EditShowAdjustPanelClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    public void onClick(View view) {
        editActivity.cropPanel.setVisibility(View.GONE);
        editActivity.filterPanel.setVisibility(View.VISIBLE);
        // Type 1 is RELATIVE_TO_SELF: the filter panel slides one width right while the adjust
        // panel enters from one width left, both over 500 ms.
        TranslateAnimation slideOut = new TranslateAnimation(1, 0.0F, 1, 1.0F, 1, 0.0F, 1, 0.0F);
        slideOut.setDuration(500L);
        editActivity.filterPanel.setAnimation(slideOut);
        editActivity.adjustPanel.setVisibility(View.VISIBLE);
        TranslateAnimation slideIn = new TranslateAnimation(1, -1.0F, 1, 0.0F, 1, 0.0F, 1, 0.0F);
        slideIn.setDuration(500L);
        editActivity.adjustPanel.setAnimation(slideIn);
        slideIn.setAnimationListener(new HideAnimationListener(this));
        // Rotates by the current angle with flag true, then rebinds currentBitmap after
        // resetDrawable.
        editActivity.rotateBitmap(editActivity.angle, true);
        editActivity.editImage.resetDrawable();
        editActivity.editImage.setImageBitmap(editActivity.currentBitmap);
    }
}
