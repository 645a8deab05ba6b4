/*
 * Retry button for the recommend list. It restores the spinner and the downloading text, then
 * requests the next page through loadNextPage.
 */
package com.go.GOPhoto;

import android.view.View;

// 重试按钮
class RecommendRetryClickListener implements android.view.View.OnClickListener {
	final RecommendActivity activity;
	
	RecommendRetryClickListener(RecommendActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.loadProgress.setVisibility(View.VISIBLE);
		activity.loadText.setText(R.string.Downlaoding);
		activity.loadNextPage();
	}

}
