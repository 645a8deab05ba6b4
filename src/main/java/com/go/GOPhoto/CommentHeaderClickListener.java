/*
 * Opens FocusActivity for the user bound to this header when it is tapped. The adapter's owner
 * activity supplies the context and starts it.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

// 点击后，进入个人首页
class CommentHeaderClickListener implements View.OnClickListener {
	final CommentActivity$CommentListAdapter adapter;
	final String userId;
	
	CommentHeaderClickListener(CommentActivity$CommentListAdapter adapter, String userId)
	{
		super();
		this.adapter = adapter;
		this.userId = userId;
	}

	public void onClick(View view) {
		Bundle bundle = new Bundle();
        // FocusActivity gets the id under the "userid" key, the same key the avatar and name
        // listeners use.
        bundle.putString("userid", userId);
        Intent intent = new Intent(adapter.owner, FocusActivity.class);
        intent.putExtras(bundle);
        adapter.owner.startActivity(intent);
	}
}
