/*
 * Follows or unfollows the user of one praised-list row. The button's current label picks the
 * direction: the row's status in the adapter data is updated and the button restyled at once, then
 * a background thread sends the request.
 */
package com.go.GOPhoto;

import android.view.View;

import java.util.HashMap;

class FollowClickListener implements View.OnClickListener{
	FollowClickListener(PraisedActivity$PraisedAdapter adapter,
			ItemViewHolder holder,int position)
	{
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}
	@Override
	public void onClick(View view) {
		// Compares against the string resource's text, so a button showing the follow label means
		// the user is not followed yet.
		if (holder.actionButton.getText().toString().equals(adapter.activity.
				getResources().getText(R.string.follow).toString())) {
			((HashMap<String, Object>)adapter.data.get(position))
            .put("status", (byte)1);
			// Status byte 1 marks followed and 0 not followed; both are written before the thread
			// starts, so the list shows the new state without waiting for the server.
			holder.actionButton.setText(R.string.hasFollow);
			holder.actionButton.setBackgroundResource(R.drawable.add_pressed);
			new FollowThread(this).start();
		}else {	  		
		    ((HashMap<String, Object>)adapter.data.get(position))
               .put("status", (byte)0);
		    holder.actionButton.setText(R.string.follow);
		    holder.actionButton.setBackgroundResource(R.drawable.add_btn);
		    new UnfollowThread(this).start();
		 }
		
	}
	final PraisedActivity$PraisedAdapter adapter;
	final ItemViewHolder holder;
	final int position;

}
