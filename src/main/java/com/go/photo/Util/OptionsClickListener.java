/*
 * When canShowOptions is false, a tap does nothing. Otherwise an options dialog is built from the
 * options_entries array, and its item handler receives this listener so it can read picId,
 * subscribeId and position.
 */
package com.go.photo.Util;

import com.go.GOPhoto.R;

import android.app.AlertDialog;
import android.view.View;

class OptionsClickListener implements View.OnClickListener
{
	OptionsClickListener(PicItemAdapter _adapter, boolean _canShowOptions, String _picId, int _position, String _userId)
	{
		adapter = _adapter;
		canShowOptions = _canShowOptions;
		picId = _picId;
		position = _position;
		subscribeId = _userId;
	}
	
    public void onClick(View v)
    {
        if (canShowOptions) {
        	new AlertDialog.Builder(adapter.activity)
				.setTitle(R.string.title_alert_options)
				.setItems(R.array.options_entries,new PicItemDialogClickListener(this)).show();
			}
    }
    
	final PicItemAdapter adapter;
    private final boolean canShowOptions;
    final String picId;
    final String subscribeId;
    final int position;

}
