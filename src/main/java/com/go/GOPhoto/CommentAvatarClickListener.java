/*
 * Opens FocusActivity for one user when an avatar in the comment list is tapped. The adapter's
 * owner activity serves as both the intent context and the launcher.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

// 头像点击后，进入个人首页
class CommentAvatarClickListener implements View.OnClickListener {
	final CommentActivity$CommentListAdapter adapter;
	final String userId;
	
	CommentAvatarClickListener(CommentActivity$CommentListAdapter adapter, String userId)
	{
		super();
		this.adapter = adapter;
		this.userId = userId;
	}

	public void onClick(View view) {
        Intent intent = new Intent(adapter.owner, FocusActivity.class);
        Bundle bundle = new Bundle();
        // The id bound when the row was built is passed under the "userid" key.
        bundle.putString("userid", userId);
        intent.putExtras(bundle);
        adapter.owner.startActivity(intent);
	}
   
}
