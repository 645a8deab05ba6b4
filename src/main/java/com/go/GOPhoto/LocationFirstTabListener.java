package com.go.GOPhoto;

import android.view.View;

/**
 * This is the listener of the first tab on the location page. It starts loading 
 * the thumbnails when none are loaded yet.
 *  
 * 
 */
class LocationFirstTabListener implements View.OnClickListener{

	final LocationActivity activity;
	
	LocationFirstTabListener(LocationActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.zoomInButton.setBackgroundResource(R.drawable.halfroundleftselbtn);
		activity.refreshButton.setBackgroundResource(R.drawable.halfroundrightunselbtn);
		activity.listView.setDivider(null);
		activity.listView.setAdapter(activity.photoAdapter);
		// expandMode false makes the refresh button reload with code 9.
		activity.expandMode = false;
		// Download only when no thumbnails exist; later visits reuse them.
		if (activity.thumbnailItems.size() == 0){
			activity.showLoadingDialog();
			activity.startDownloadService(9);
		}
	}

}
