/*
 * Closes the recommend-friends screen by finishing RecommendActivity when its close button is
 * tapped.
 */
package com.go.GOPhoto;

import android.view.View;

// 推荐好友界面关闭按钮
class RecommendCloseClickListener implements android.view.View.OnClickListener {
	
	final RecommendActivity activity;
	
	RecommendCloseClickListener(RecommendActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
	}

}
