/*
 * Applies results of friends-list loads on the friends screen's handler thread. Every message
 * dismisses the load dialog, updates the loading row and resets loadState to 0; msg.what then
 * picks one of five outcomes.
 */
package com.go.GOPhoto;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.go.photo.Util.FriendsAdapter;

class FriendsHandler extends Handler {
	FriendsHandler(FriendsActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message message) {
		if (activity.LoadDialog != null) {
			activity.LoadDialog.dismiss();
		}
		// The loading row stays visible only when the list holds more than nine friends and append
		// mode is off; with twelve friends and appendMode false it stays, with five it is hidden.
		if ((activity.friendList.size() > 9 && !activity.appendMode) == false) {
			activity.loadingRow.setVisibility(View.GONE);
		}
		if (message.what == 1) {
			// What 1 shows firstHint and what 5 shows secondHint in the same tip view.
			activity.tipText.setText(activity.firstHint);
			activity.tipText.setVisibility(View.VISIBLE);
		} else if (message.what == 2) {
			// What 2 builds a fresh adapter over friendList and shows the tip when the list is
			// empty.
			activity.friendsAdapter = new FriendsAdapter(activity,
					activity.friendList,activity.getListView(), 
					activity.statusListener);
			activity.setListAdapter(activity.friendsAdapter);
			if (activity.friendList.size() == 0) {
				activity.tipText.setVisibility(View.VISIBLE);
			}
		} else if (message.what == 3) {
			// What 3 ends a load-more: spinner hidden, label reset, existing adapter refreshed.
			activity.progressBar.setVisibility(View.GONE);
			activity.loadingText.setText(R.string.foot_list_more);
			activity.friendsAdapter.notifyDataSetChanged();
		} else if (message.what == 4) {
			Toast toast = Toast.makeText(activity,
					R.string.share_no_network, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if (message.what == 5) {
			activity.tipText.setText(activity.secondHint);
			activity.tipText.setVisibility(View.VISIBLE);
		}
		// Reset for every code so a new load can start.
		activity.loadState = 0;

	}
	final FriendsActivity activity;
}
