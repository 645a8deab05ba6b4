/*
 * Marks the feed as refreshing when pulled down and refreshes unless a full reload is pending.
 */
package com.go.GOPhoto;

import com.go.photo.Util.PullToRefreshListView;

/** 
 * On screen swiped down by user 
 * 
 */

class SubscribeRefreshListener implements PullToRefreshListView.OnRefreshListener{
	
	final SubscribeActivity activity;
	
	SubscribeRefreshListener(SubscribeActivity activity){
		this.activity = activity;
	}

	public void onRefresh() {
		activity.isRefreshing = true;
		// SubscribeLoadThread sets needsReload; while it is true, only the isRefreshing flag
		// changes.
		if (!activity.needsReload) {
			activity.refresh();
		}
	}
}
