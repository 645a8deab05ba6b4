package com.go.GOPhoto;

import android.view.View;

/**
 * Shows the progress dialog and starts the profile upload thread
 * 
 */
class EditProfileSubmitClickListener implements View.OnClickListener{
	
	final EditProfileActivity activity;
	
	EditProfileSubmitClickListener(EditProfileActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.showLoadDialog();
		// The upload runs on its own thread, so the click returns at once.
		new UserInfoUploadThread(this).start();
	}

}
