/*
 * Click handler with the same effect as a pull-down refresh: it sets isRefreshing and refreshes
 * unless needsReload is true.
 */
package com.go.GOPhoto;

import android.view.View;

/** 
 * Reloads the current page 
 * 
 */

class SubscribeReloadClickListener implements View.OnClickListener{
	
	final SubscribeActivity activity;
	
	SubscribeReloadClickListener(SubscribeActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.isRefreshing = true;
		if (!activity.needsReload) {
			activity.refresh();
		}
	}

}
