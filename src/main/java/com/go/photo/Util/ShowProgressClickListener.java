/*
 * Confirm-button handler for deleting a picture. It creates and shows an indeterminate spinner
 * dialog with the photo_delete message and stores it in the adapter's progressDialog field. It
 * then starts a DeletePictureThread, which receives this listener and so the picture key and
 * position.
 */
package com.go.photo.Util;

import com.go.GOPhoto.R;

import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * 删除图片逻辑
 */
class ShowProgressClickListener implements DialogInterface.OnClickListener
{
	ShowProgressClickListener(PicItemAdapter _adapter, String _picId, int _position)
	{
		adapter = _adapter;
		imageKey = _picId;
		position = _position;
	}
	
    final PicItemAdapter adapter;
	final String imageKey;
	final int position;

	public void onClick(DialogInterface dialog, int which)
    {
        adapter.progressDialog = new ProgressDialog(adapter.activity);
        adapter.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        adapter.progressDialog.setIndeterminateDrawable(adapter.activity.getResources().getDrawable(R.drawable.anim_loading_circles));
        adapter.progressDialog.setMessage(adapter.activity.getString(R.string.photo_delete));
        adapter.progressDialog.show();
	    
		DeletePictureThread s = new DeletePictureThread(this);
		s.start();
    }

}
