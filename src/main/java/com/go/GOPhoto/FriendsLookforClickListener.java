/*
 * Opens LookforFriendsActivity on click and finishes FriendsActivity, so going back does not
 * return to it.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.view.View;

class FriendsLookforClickListener implements View.OnClickListener {
	final FriendsActivity friendsActivity;

	FriendsLookforClickListener(FriendsActivity friendsActivity) {
		this.friendsActivity = friendsActivity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(friendsActivity, LookforFriendsActivity.class);
        friendsActivity.startActivity(intent);
        friendsActivity.finish();
	}
}
