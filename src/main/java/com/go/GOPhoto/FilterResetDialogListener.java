package com.go.GOPhoto;

import android.content.DialogInterface;

import com.go.connections.UploadPicture;

/**
 * Clears the merge names, moves the filter name to the upload filter name
 * and resets the session
 * 
 */
class FilterResetDialogListener implements DialogInterface.OnClickListener{
	final FilterActivity activity;
	
	FilterResetDialogListener(FilterActivity activity){
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		UploadPicture.uploadmergeName = "";
		UploadPicture.mergeName = "";
		// The upload filter name is replaced by the current filter name, not joined to it, before
		// that name is cleared.
		UploadPicture.uploadfilterName = UploadPicture.filterName;
		UploadPicture.filterName = "";
		activity.resetSession();
		
	}
}
