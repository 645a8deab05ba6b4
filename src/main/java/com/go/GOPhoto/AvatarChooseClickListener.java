package com.go.GOPhoto;

import android.view.View;

import com.go.util.GoPhotoUtil;

/**
 * Choose the new avatar 
 * 
 */
class AvatarChooseClickListener implements View.OnClickListener{
	
	final EditProfileActivity activity;
	
	AvatarChooseClickListener(EditProfileActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		// cameraFile is passed along; GoPhotoUtil handles the choice itself.
		GoPhotoUtil.chooseAvatar(activity, activity.cameraFile);
	}

}
