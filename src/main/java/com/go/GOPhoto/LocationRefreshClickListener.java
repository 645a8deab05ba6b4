/*
 * Shows the loading dialog and reloads whichever list is showing.
 */
package com.go.GOPhoto;

import android.view.View;

/**
 * Refreshes the page
 * 
 */
class LocationRefreshClickListener implements View.OnClickListener{
	
	final LocationActivity activity;
	
	LocationRefreshClickListener(LocationActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.showLoadingDialog();
		// Codes 10 and 9 are the same ones the second and first tabs use to load their lists.
		if (activity.expandMode){
			activity.startDownloadService(10);
		}else{
			activity.startDownloadService(9);
		}
	}

}
