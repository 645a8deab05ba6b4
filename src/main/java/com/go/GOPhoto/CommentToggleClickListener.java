/*
 * Shows or hides the emoticon grid under the comment box.
 */
package com.go.GOPhoto;

import android.view.View;

// 切换表情网格的显示
class CommentToggleClickListener implements android.view.View.OnClickListener {
	final CommentActivity activity;
	
	CommentToggleClickListener(CommentActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void onClick(View view) {
        // Opening the grid hides the transfer list, mirroring CommentPanelToggleClickListener;
        // closing it leaves the list as it is.
        if (activity.emoGrid.getVisibility() == View.GONE)
        {
        	activity.emoGrid.setVisibility(View.VISIBLE);
        	activity.transferList.setVisibility(View.GONE);
        } else
        {
        	activity.emoGrid.setVisibility(View.GONE);
        }
	}
	
}
