/*
 * Opens FocusActivity for the friend in one row and passes the holder's user id as the "userid"
 * extra. Before that it stores the adapter's status listener and the row position in static
 * ListenerBox fields, which stay set after the click.
 */
package com.go.photo.Util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.go.GOPhoto.FocusActivity;

class FriendsFocusClickListener implements View.OnClickListener {

	final FriendsAdapter adapter;
	final int position;
	final FriendsViewHolder holder;
	
	FriendsFocusClickListener(FriendsAdapter _adapter, int pos, FriendsViewHolder _holder){
		
		this.adapter = _adapter;
		this.position = pos;
		this.holder = _holder;
		
	}
	
	public void onClick(View view) {
		ListenerBox.statusListener = this.adapter.statusListener;
		ListenerBox.goFocusPos = position;
		
		Intent intent = new Intent(this.adapter.activity, FocusActivity.class);
		Bundle b = new Bundle();
		b.putString("userid", holder.userId);
		intent.putExtras(b);
		this.adapter.activity.startActivity(intent);
	}

}
