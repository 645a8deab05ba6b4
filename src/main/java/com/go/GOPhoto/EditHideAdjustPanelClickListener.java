/*
 * Hides the crop panel and swaps the adjust panel for the filter panel with sliding animations,
 * the reverse of EditShowAdjustPanelClickListener.
 */
package com.go.GOPhoto;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.animation.Animation;

class EditHideAdjustPanelClickListener implements View.OnClickListener {
    final EditActivity editActivity;

    EditHideAdjustPanelClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    public void onClick(View view) {
        editActivity.cropPanel.setVisibility(View.GONE);
        editActivity.adjustPanel.setVisibility(View.VISIBLE);
        // Relative to its own width, the adjust panel moves from 0 to one width left over 500 ms.
        TranslateAnimation slideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        slideOut.setDuration(500L);
        editActivity.adjustPanel.setAnimation(slideOut);
        editActivity.filterPanel.setVisibility(View.VISIBLE);
        // The filter panel enters from one width to the right and ends in its place, also over 500
        // ms.
        TranslateAnimation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        slideIn.setDuration(500L);
        editActivity.filterPanel.setAnimation(slideIn);
        // Only the incoming animation gets a listener, a HideAnimationListener2.
        slideIn.setAnimationListener(new HideAnimationListener2(this));
        editActivity.editImage.clearAnimation();
    }
}
