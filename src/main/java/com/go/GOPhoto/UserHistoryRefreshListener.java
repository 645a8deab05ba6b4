/*
 * Pull-to-refresh handler for UserHistory that calls reload unless loadMode is 1, in which case
 * the pull does nothing.
 */
package com.go.GOPhoto;

import com.go.photo.Util.PullToRefreshListView;

// 下拉刷新监听
class UserHistoryRefreshListener implements PullToRefreshListView.OnRefreshListener {
	
	final UserHistory history;
	
	UserHistoryRefreshListener(UserHistory history)
	{
		super();
		this.history = history;
	}

	public void onRefresh()
	{
		if (history.loadMode != 1)
			history.reload();
	}

}
