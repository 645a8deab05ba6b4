/*
 * Opens RecommendActivity from the UserHistory screen. Unlike the friends screen's listener, it
 * leaves the current screen open underneath.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.view.View;

class UserHistoryRecommendClickListener implements android.view.View.OnClickListener {
	
	final UserHistory history;
	
	UserHistoryRecommendClickListener(UserHistory history)
	{
		super();
		this.history = history;
	}
	
	public void onClick(View view)
	{
		history.startActivity(new Intent(history, com.go.GOPhoto.RecommendActivity.class));
	}
}
