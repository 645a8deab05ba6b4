package com.go.GOPhoto;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * This is the listener of the second tab on the location page. It starts loading 
 * the detailed list when none is loaded yet.
 * 
 *  
 */
class LocationSecondTabListener implements View.OnClickListener{
	
	final LocationActivity activity;
	
	LocationSecondTabListener(LocationActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.refreshButton.setBackgroundResource(R.drawable.halfroundrightselbtn);
		activity.zoomInButton.setBackgroundResource(R.drawable.halfroundleftunselbtn);
		activity.listView.setDivider(activity.getResources().getDrawable(android.R.drawable.divider_horizontal_bright));
		activity.listView.setAdapter(activity.picItemAdapter);
		// expandMode true makes the refresh button reload with code 10, matching this tab.
		activity.expandMode = true;
		// Download only when the list is empty; otherwise the loaded items are shown again.
		if (activity.expandItems.size() == 0){
			activity.showLoadingDialog();
			activity.startDownloadService(10);
		}
	}
	
}
