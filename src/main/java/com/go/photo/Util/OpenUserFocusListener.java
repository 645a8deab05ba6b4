/*
 * Opens FocusActivity for the user id captured when the listener was built. The id goes in a
 * bundle under the userid key, and the screen starts from the picture adapter's activity.
 */
package com.go.photo.Util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.go.GOPhoto.FocusActivity;

class OpenUserFocusListener implements View.OnClickListener
{
	OpenUserFocusListener(PicItemAdapter _adapter, String _userId)
	{
		adapter = _adapter;
		userId = _userId;
	}
	
    final PicItemAdapter adapter;
	private final String userId;
    
    public void onClick(View v)
    {
		Intent intent = new Intent(this.adapter.activity, FocusActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("userid", userId);
		intent.putExtras(bundle);
		this.adapter.activity.startActivity(intent);
    }
}
