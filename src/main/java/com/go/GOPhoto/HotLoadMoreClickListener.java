/*
 * Footer tap handler for the hot photo list. It either ends paging or loads the next page.
 */
package com.go.GOPhoto;

import android.view.View;
import android.widget.Toast;

// 滑到最底后，加载更多
class HotLoadMoreClickListener implements android.view.View.OnClickListener {
	
	final HotActivity activity;
	
	HotLoadMoreClickListener(HotActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void onClick(View view) {
		if (activity.reachedEnd) {
			// allowPaging lets this branch run only once: it shows the last-page toast and removes
			// the footer from photoList.
			if (activity.allowPaging) {
				activity.allowPaging = false;
				Toast.makeText(activity, activity.getString(R.string.the_last_page), Toast.LENGTH_SHORT).show();
				activity.photoList.removeFooterView(activity.footerView);
			}
		} else if (activity.pendingState == 0) {
			activity.footerProgress.setVisibility(View.VISIBLE);
			activity.footerText.setText(R.string.Downlaoding);
			activity.loadMore();
		}
	}
}
