/*
 * Opens FocusActivity for the commenter whose name was tapped, passing the bound user id through
 * the adapter's owner activity.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

// 用户名点击后，进入个人首页
class CommentNameClickListener implements View.OnClickListener {
	final CommentActivity$CommentListAdapter adapter;
	final String userId;
	
	CommentNameClickListener(CommentActivity$CommentListAdapter adapter, String userId)
	{
		super();
		this.adapter = adapter;
		this.userId = userId;
	}

	public void onClick(View view) {
        Intent intent = new Intent(adapter.owner, FocusActivity.class);
        Bundle bundle = new Bundle();
        // Uses the same "userid" key as the avatar and header listeners, so all three open the
        // same page for a given user.
        bundle.putString("userid", userId);
        intent.putExtras(bundle);
        adapter.owner.startActivity(intent);
	}
}
