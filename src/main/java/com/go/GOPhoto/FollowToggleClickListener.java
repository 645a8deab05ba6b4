/*
 * Toggles following of the user shown in FocusActivity. It updates the button and notice text at
 * once, marks the activity's prefs for refresh, tells any registered status listener, and hands
 * the change to UploadService with the chosen status and focusUid.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.go.photo.Util.ListenerBox;
import com.go.util.UploadService;

class FollowToggleClickListener implements View.OnClickListener {
    final FocusActivity activity;

    FollowToggleClickListener(FocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int status;
        // userStatusActive picks the status that is sent: true sends 2 with the unfollow notice,
        // false sends 1 with the followed notice.
        if (activity.userStatusActive){
            status = 2;
            activity.followButton.setText(R.string.focused);
            activity.followButton.setBackgroundResource(R.drawable.do_follow);
            activity.statusView.setText(R.string.unfollow_notice);
        }
        else{
            status = 1;
            activity.followButton.setText(R.string.unfocused);
            activity.followButton.setBackgroundResource(R.drawable.cancel_follow);
            activity.statusView.setText(R.string.followed_notice);
        }

        SharedPreferences.Editor spe = activity.prefs.edit();
        spe.putBoolean("isRefresh", true);
        spe.commit();

        Intent intent = new Intent(activity, UploadService.class);
        Bundle bundle = new Bundle();
        bundle.putInt("upload_type", UploadService.UPLOAD_FOLLOW_STATUS);
        bundle.putInt("upload_follow_status", status);
        if(ListenerBox.statusListener != null){
            ListenerBox.statusListener.UpdateStatus(status);
        }
        bundle.putString("upload_follow_userid", activity.focusUid);
        intent.putExtras(bundle);
        activity.startService(intent);
        // Flipped last, so the next tap sends the other status. For example, true sends 2 now, and
        // the next tap sends 1.
        activity.userStatusActive = !activity.userStatusActive;
    }
}
