/*
 * Hands the held bitmap back to the host activity as if it were an activity result, then closes
 * the dialog.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

/**
 *  Return the current bitmap
 * 
 */
class ReturnBitmapDialogListener implements DialogInterface.OnClickListener{
	
	final AccountHandler host;	
	final Bitmap bitmap;
	
	ReturnBitmapDialogListener(AccountHandler host, Bitmap bitmap){
		this.host = host;
		this.bitmap = bitmap;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putParcelable("data", bitmap);
		intent.putExtras(bundle);
		// The result carries request code 3 and RESULT_OK, with the bitmap under "data" in the
		// extras, and is handled synchronously before dismiss.
		host.activity.onActivityResult(3, Activity.RESULT_OK, intent);
		dialog.dismiss();	
	}
}
