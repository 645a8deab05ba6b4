/*
 * Closes the activity held by the given SinglePicHandler when its view is clicked.
 */
package com.go.GOPhoto;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final SinglePicHandler singlePicHolder;

	FinishClickListener(SinglePicHandler singlePicHolder) {
		this.singlePicHolder = singlePicHolder;
	}

	public void onClick(View view) {
		singlePicHolder.activity.finish();
	}
}
