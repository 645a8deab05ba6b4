/*
 * Opens the single-picture screen for a history row, starting it from the history adapter's
 * context. The PIC_ID extra carries the row's list position, not a picture id.
 */
package com.go.photo.Util;

import android.content.Intent;
import android.view.View;

import com.go.GOPhoto.SinglePicActivity;

class OpenSinglePicListener implements View.OnClickListener
{

	final int position;
	OpenSinglePicListener(UserHistoryAdapter _adapter,int pos)
	{
		historyAdapter = _adapter;
		position = pos;
	}
	   
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("PIC_ID", position);
		intent.setClass(
				historyAdapter.context,
				SinglePicActivity.class);
		historyAdapter.context.startActivity(intent);
	}

	final UserHistoryAdapter historyAdapter;
}
