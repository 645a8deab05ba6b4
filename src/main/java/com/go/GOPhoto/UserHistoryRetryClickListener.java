/*
 * Footer retry button on UserHistory. It shows the spinner and the downloading text again, then
 * calls loadMore for the next page.
 */
package com.go.GOPhoto;

import android.view.View;

// 重试按钮
class UserHistoryRetryClickListener implements android.view.View.OnClickListener {
	final UserHistory history;
	
	UserHistoryRetryClickListener(UserHistory history)
	{
		super();
		this.history = history;
	}

	public void onClick(View view) {
		history.footerProgress.setVisibility(View.VISIBLE);
		history.footerText.setText(R.string.Downlaoding);
		history.loadMore();
	}

}
