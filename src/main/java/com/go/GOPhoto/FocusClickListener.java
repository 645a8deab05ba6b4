/*
 * Opens FocusActivity for the user of a tapped row in the praised list. The row's position and the
 * activity's status listener are stored in ListenerBox before the start.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.go.photo.Util.ListenerBox;

class FocusClickListener implements View.OnClickListener{
	FocusClickListener(PraisedActivity$PraisedAdapter adapter,
			ItemViewHolder item,int position)
	{
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// The row's pictureKey travels as the userid extra.
		bundle.putString("userid", item.pictureKey);
		// Static fields are set before startActivity, so they are already filled when the new
		// activity is created.
		ListenerBox.goFocusPos = this.position;
		ListenerBox.statusListener = adapter.activity.statusListener;
		Intent intent = new Intent(adapter.activity,FocusActivity.class);
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}
	final PraisedActivity$PraisedAdapter adapter;
	final ItemViewHolder item;
	final int position;
}
