/*
 * Starts a pull-to-refresh list's refresh on a click. The owner is first put into its prepared
 * state, and then its refresh callback runs.
 */
package com.go.photo.Util;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final PullToRefreshListView owner;
	
	RefreshClickListener(PullToRefreshListView _owner){
		this.owner = _owner;
	}
	
	public void onClick(View view) {
		// Clicks while refreshing start no refresh.
		if(owner.headerState != PullToRefreshListView.STATE_REFRESHING){
			owner.prepareForRefresh();
			owner.onRefresh();
		}
	}

}
