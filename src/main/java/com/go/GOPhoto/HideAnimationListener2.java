/*
 * Sets the edit activity's adjust panel to GONE once an animation ends, so the panel stays hidden.
 * Start and repeat events are ignored.
 */
package com.go.GOPhoto;

import android.view.animation.Animation;
import android.view.View;

class HideAnimationListener2 implements Animation.AnimationListener {
	final EditHideAdjustPanelClickListener holder;

	HideAnimationListener2(EditHideAdjustPanelClickListener holder) {
		this.holder = holder;
	}

	public void onAnimationEnd(Animation animation) {
		holder.editActivity.adjustPanel.setVisibility(View.GONE);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
