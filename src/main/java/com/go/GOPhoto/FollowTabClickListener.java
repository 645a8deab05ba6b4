/*
 * Switches FocusActivity to the expanded list, view mode 2, with expand paging reset to page 1.
 * Photos are downloaded only while photosLoaded is false, under a loading dialog and into a fresh
 * list. Otherwise the list already held is redrawn.
 */
package com.go.GOPhoto;

import android.view.View;

import java.util.ArrayList;

class FollowTabClickListener implements View.OnClickListener {
    final FocusActivity activity;

    FollowTabClickListener(FocusActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		activity.loadMoreLayout.setVisibility(View.VISIBLE);
		activity.viewMode = 2;

		activity.backButton.setBackgroundResource(R.drawable.t);
		activity.optionsButton.setBackgroundResource(R.drawable.m);

		activity.listView.setDivider(activity.getResources().getDrawable(android.R.drawable.divider_horizontal_bright));

		activity.expandPage = 1;
		activity.expandEnd = false;
		activity.refreshing = false;

		if (!activity.photosLoaded) {
			activity.showLoadDialog();

			activity.photoMaps = new ArrayList();
			activity.startDownload(6, 1);
		} else {
			activity.updatePhotoList();
		}

		// The load-more row made visible at the start is hidden again when fewer than 10 photos
		// are held or the end flag is set.
		if (activity.photoMaps.size() < 10 || activity.expandEnd) {
			activity.loadMoreLayout.setVisibility(View.GONE);
		}
	}
}
