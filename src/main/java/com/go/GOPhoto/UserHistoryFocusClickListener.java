/*
 * Opens FocusActivity for the user shown on the UserHistory screen, passing history.userId under
 * the "userid" key, the same key the comment-list listeners use.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

// 进入个人首页
class UserHistoryFocusClickListener implements android.view.View.OnClickListener {
	
	final UserHistory history;
	
	UserHistoryFocusClickListener(UserHistory history)
	{
		super();
		this.history = history;
	}

	public void onClick(View view) {
        Intent intent = new Intent(history, FocusActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userid", history.userId);
        intent.putExtras(bundle);
        history.startActivity(intent);
	}

}
