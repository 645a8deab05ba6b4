package com.go.photo.Util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.go.GOPhoto.FocusActivity;

import java.util.WeakHashMap;

class OpenUserProfileListener implements View.OnClickListener
{
	OpenUserProfileListener(PicItemAdapter _e, int _p) {adapter = _e; p = _p;
	}
	
    final PicItemAdapter adapter;
    private final int p;
    public void onClick(View arg0)
    {
		// The user id is read from the item at click time, not when the listener is built. A
		// missing value is passed on as null.
		String s = (String) ((WeakHashMap)this.adapter.getItem(p)).get("comment_content3_userid");
		Intent intent1 = new Intent(this.adapter.activity, FocusActivity.class);
		Bundle bundle1 = new Bundle();
		bundle1.putString("userid", s);
		intent1.putExtras(bundle1);
		this.adapter.activity.startActivity(intent1);
    }
}
