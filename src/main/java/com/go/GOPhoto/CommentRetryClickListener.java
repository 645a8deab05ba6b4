/*
 * Footer retry button of the comment list. It puts the footer back into its loading look, with the
 * spinner and the downloading text, then asks the activity for more comments through showLoadMore.
 */
package com.go.GOPhoto;

import android.view.View;

// 错误界面，ListView尾部的重试按钮
class CommentRetryClickListener implements android.view.View.OnClickListener {
	final CommentActivity activity;
	
	CommentRetryClickListener(CommentActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void onClick(View view) {
		  activity.footerProgress.setVisibility(View.VISIBLE);
          activity.footerText.setText(R.string.Downlaoding);
          activity.showLoadMore();
	}

}
