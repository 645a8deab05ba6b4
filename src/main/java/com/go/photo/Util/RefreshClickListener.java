package com.go.photo.Util;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final PullToRefreshListView owner;
	
	RefreshClickListener(PullToRefreshListView _owner){
		this.owner = _owner;
	}
	
	public void onClick(View view) {
		// Clicks while headerState is 4 start no refresh.
		if(owner.headerState != 4){
			owner.prepareForRefresh();
			owner.onRefresh();
		}
	}

}
