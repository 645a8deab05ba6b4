/*
 * Handles the two options of a picture's dialog: item 0 deletes the picture and item 1 opens the
 * edit dialog for it. Both use the id, position and subscribe id held by the options listener. Any
 * other item does nothing.
 */
package com.go.photo.Util;

import android.content.DialogInterface;

import com.go.GOPhoto.SubscribeActivity;
import com.go.GOPhoto.R;

class PicItemDialogClickListener implements DialogInterface.OnClickListener {

	final OptionsClickListener options;
	
	PicItemDialogClickListener(OptionsClickListener l){
		options = l;
	}
	
	public void onClick(DialogInterface dialog, int item){
		switch(item){
		case 0:							
			// While a SubscribeActivity is uploading, both actions are refused with a toast, and
			// the method returns before calling the adapter.
			if((options.adapter.activity instanceof SubscribeActivity) && 
					(((SubscribeActivity)options.adapter.activity)).isUpload){
				options.adapter.toast.setText(R.string.deletepic_not_allowed);
				options.adapter.toast.show();
				return;
			}
							
			options.adapter.deletePicture(options.picId, options.position);
			break;
							
		case 1:					
			if((options.adapter.activity instanceof SubscribeActivity) && 
					(((SubscribeActivity)options.adapter.activity)).isUpload){
				options.adapter.toast.setText(R.string.modpic_des_not_allowed);
				options.adapter.toast.show();
				return;
			}
							
			options.adapter.showEditDialog(options.picId,
					options.position, options.subscribeId);
			break;
		}
	}
}
