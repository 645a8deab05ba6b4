/*
 * Opens FocusActivity for the user behind a comment in a picture row.
 */
package com.go.photo.Util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.go.GOPhoto.FocusActivity;

import java.util.WeakHashMap;

class OpenUserProfileListener implements View.OnClickListener
{
	OpenUserProfileListener(PicItemAdapter _adapter, int _position) {adapter = _adapter; position = _position;
	}
	
    final PicItemAdapter adapter;
    private final int position;
    public void onClick(View v)
    {
		// The user id is read from the row map at click time, not captured at build time, so it
		// reflects the row's current comment_content3_userid value.
		String userId = (String) ((WeakHashMap)this.adapter.getItem(position)).get("comment_content3_userid");
		Intent intent = new Intent(this.adapter.activity, FocusActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("userid", userId);
		intent.putExtras(bundle);
		this.adapter.activity.startActivity(intent);
    }
}
