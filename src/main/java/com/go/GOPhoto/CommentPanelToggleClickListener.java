/*
 * Shows or hides the transfer list below the comment box when the toggle button is tapped.
 */
package com.go.GOPhoto;

import android.view.View;

// 底部面板切换按钮
class CommentPanelToggleClickListener implements android.view.View.OnClickListener {
	final CommentActivity activity;
	
	CommentPanelToggleClickListener(CommentActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void onClick(View view) {
        // Opening the list also hides the emoticon grid; closing it leaves the grid as it is.
        if (activity.transferList.getVisibility() == View.GONE)
        {
        	activity.emoGrid.setVisibility(View.GONE);
        	activity.transferList.setVisibility(View.VISIBLE);
        } else
        {
        	activity.transferList.setVisibility(View.GONE);
        }
	}
}
