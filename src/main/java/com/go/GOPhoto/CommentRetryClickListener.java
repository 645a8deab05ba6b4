package com.go.GOPhoto;

import android.view.View;

// 错误界面，ListView尾部的重试按钮
class CommentRetryClickListener implements android.view.View.OnClickListener {
	final CommentActivity activity;
	
	CommentRetryClickListener(CommentActivity CommentActivity)
	{
		super();
		activity = CommentActivity;
	}

	public void onClick(View view) {
		  // Shows the footer loading state before calling showLoadMore.
		  activity.footerProgress.setVisibility(0);
          activity.footerText.setText(2131230853);
          activity.showLoadMore();
	}

}
