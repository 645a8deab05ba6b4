/*
 * Reload button on UserHistory that calls reload directly, without the loadMode check the
 * pull-to-refresh path applies.
 */
package com.go.GOPhoto;

import android.view.View;

// 重新加载按钮
class UserHistoryReloadClickListener implements android.view.View.OnClickListener {
	final UserHistory history;
	
	UserHistoryReloadClickListener(UserHistory history)
	{
		super();
		this.history = history;
	}

	public void onClick(View view) {
		history.reload();
	}
}
