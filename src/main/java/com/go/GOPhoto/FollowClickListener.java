package com.go.GOPhoto;

import android.view.View;

import java.util.HashMap;

/**
 * Updates the row's "status" and button at once, then sends the request on a background thread
 * without waiting for the result.
 */
class FollowClickListener implements View.OnClickListener{
	FollowClickListener(PraisedActivity.PraisedAdapter adapter,
			ItemViewHolder holder,int position)
	{
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}
	@Override
	public void onClick(View arg0) {
		// The button text picks the direction: following sets status (byte)1, unfollowing sets
		// (byte)0.
		if (holder.actionButton.getText() == adapter.activity.
				getResources().getText(R.string.action_follow)) {
			((HashMap<String, Object>)adapter.data.get(position))
            .put("status", (byte)1);
			holder.actionButton.setText(R.string.title_btn_unfollow);
			holder.actionButton.setBackgroundResource(R.drawable.button_cancel);
			new FollowThread(this).start();
		}else {	  		
		    ((HashMap<String, Object>)adapter.data.get(position))
               .put("status", (byte)0);
		    holder.actionButton.setText(R.string.action_follow);
		    holder.actionButton.setBackgroundResource(R.drawable.button_follow_txt);
		    new UnfollowThread(this).start();
		 }
		
	}
	final PraisedActivity.PraisedAdapter adapter;
	final ItemViewHolder holder;
	final int position;

}
