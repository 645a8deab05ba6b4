/*
 * Sets the edit activity's filter panel to GONE when an animation ends, so it leaves the layout.
 * Start and repeat events are ignored.
 */
package com.go.GOPhoto;

import android.view.animation.Animation;
import android.view.View;

class HideAnimationListener implements Animation.AnimationListener {
	final EditShowAdjustPanelClickListener holder;

	HideAnimationListener(EditShowAdjustPanelClickListener holder) {
		this.holder = holder;
	}

	public void onAnimationEnd(Animation animation) {
		holder.editActivity.filterPanel.setVisibility(View.GONE);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
