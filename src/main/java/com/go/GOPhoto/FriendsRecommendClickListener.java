/*
 * Opens RecommendActivity and finishes the friends screen, so going back from the recommendations
 * does not return to it.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.view.View;

// 好友推荐监听
class FriendsRecommendClickListener implements android.view.View.OnClickListener {
	final FriendsActivity activity;
	
	FriendsRecommendClickListener(FriendsActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.startActivity(new Intent(activity, RecommendActivity.class));
        activity.finish();
	}
}
