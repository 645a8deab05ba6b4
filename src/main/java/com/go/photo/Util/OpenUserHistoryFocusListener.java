/*
 * Works like the picture list's user link but for the history list: it opens FocusActivity with
 * the stored user id under userid, started from the history adapter's context.
 */
package com.go.photo.Util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.go.GOPhoto.FocusActivity;

class OpenUserHistoryFocusListener implements View.OnClickListener
{

	final String userId;
	OpenUserHistoryFocusListener(UserHistoryAdapter _adapter,String _userId)
	{
		historyAdapter = _adapter;
		userId = _userId;
	}
	   
	public void onClick(View view) {
		Intent intent = new Intent(historyAdapter.context, FocusActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("userid", userId);
		intent.putExtras(bundle);
		historyAdapter.context.startActivity(intent);
	}
	
	final UserHistoryAdapter historyAdapter;

}
