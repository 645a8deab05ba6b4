/*
 * Hides the crop panel and swaps the filter panel for the adjust panel with sliding animations. It
 * then applies the current angle and shows currentBitmap in the editor.
 */
package com.go.GOPhoto;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.animation.Animation;

class EditShowAdjustPanelClickListener implements View.OnClickListener {
    final EditActivity editActivity;

    EditShowAdjustPanelClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    public void onClick(View view) {
        editActivity.cropPanel.setVisibility(View.GONE);
        editActivity.filterPanel.setVisibility(View.VISIBLE);
        // Relative to their own width, the filter panel slides one width right while the adjust
        // panel enters from one width left, both over 500 ms.
        TranslateAnimation slideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        slideOut.setDuration(500L);
        editActivity.filterPanel.setAnimation(slideOut);
        editActivity.adjustPanel.setVisibility(View.VISIBLE);
        TranslateAnimation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        slideIn.setDuration(500L);
        editActivity.adjustPanel.setAnimation(slideIn);
        // Only the incoming adjust panel's animation carries a HideAnimationListener.
        slideIn.setAnimationListener(new HideAnimationListener(this));
        // The rotation is applied with true here, while the seek bar listener passes false. The
        // image view is then reset and given currentBitmap.
        editActivity.rotateBitmap(editActivity.angle, true);
        editActivity.editImage.resetDrawable();
        editActivity.editImage.setImageBitmap(editActivity.currentBitmap);
    }
}
