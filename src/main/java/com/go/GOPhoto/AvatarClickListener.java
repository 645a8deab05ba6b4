/*
 * Opens the avatar chooser for the registration screen when the bound view is tapped, passing the
 * activity's avatarTempFile as the target.
 */
package com.go.GOPhoto;

import android.view.View;

import com.go.util.GoPhotoUtil;

class AvatarClickListener implements View.OnClickListener {
    AvatarClickListener(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hands over the activity and its avatarTempFile.
        GoPhotoUtil.chooseAvatar(activity, activity.avatarTempFile);
    }
    final RegisterActivity activity;
}
