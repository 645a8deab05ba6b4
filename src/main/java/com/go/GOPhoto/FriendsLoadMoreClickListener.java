/*
 * Footer tap handler for the friends list. It either reports the last page or starts loading the
 * next one.
 */
package com.go.GOPhoto;

import android.view.View;
import android.widget.Toast;

// 加载更多
class FriendsLoadMoreClickListener implements View.OnClickListener{
	final FriendsActivity activity;
	FriendsLoadMoreClickListener(FriendsActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View view)
	{
		if(activity.appendMode == true)
		{
			// loadEnabled is cleared on the first tap, so the last-page toast appears only once
			// however often the footer is tapped.
			if(activity.loadEnabled == true)
			{
				activity.loadEnabled = false;
				Toast toast = Toast.makeText(activity, activity.getString(R.string.the_last_page), Toast.LENGTH_SHORT);
				toast.show();
			}
		}
		else
		{
			 // A load starts only when loadState is 0; any other value makes the tap do nothing.
			 if (activity.loadState == 0)
			 {
				 activity.progressBar.setVisibility(View.VISIBLE);
				 activity.loadingText.setText(R.string.Downlaoding);
				 activity.loadNextPage();
			 }
		}
	}
}
