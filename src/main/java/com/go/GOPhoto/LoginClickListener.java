package com.go.GOPhoto;

import android.content.Intent;
import android.view.View;

// 注册后推荐好友界面的进入按钮
class LoginClickListener implements View.OnClickListener {

	final RecommendActivity activity;

	LoginClickListener(RecommendActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Ends the after-registration chain: enters the app and closes this screen.
	 */
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}

}
