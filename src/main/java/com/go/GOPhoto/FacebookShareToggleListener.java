/*
 * Handles taps on the Facebook share row of the share screen. When the check box icon is visible
 * the account counts as linked, and a tap flips the per-user share_facebook preference and redraws
 * both icons to match. Otherwise it either reports that there is no network or starts the Facebook
 * login screen for a result.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.go.facebook.FacebookOauthActivity;
import com.go.util.GoPhotoUtil;

class FacebookShareToggleListener implements View.OnClickListener {
    FacebookShareToggleListener(ShareActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Visibility of facebookIcon is the test for a linked account.
        if (activity.facebookIcon.getVisibility() == View.VISIBLE) {
            boolean enableFacebook; 
            // The key is userId with share_facebook appended directly; a missing key reads as
            // false, so the first tap turns sharing on.
            enableFacebook = !activity.userPrefs.getBoolean(activity.userId+"share_facebook", false);
            SharedPreferences.Editor editor = activity.userPrefs .edit();
            editor.putBoolean(activity.userId+"share_facebook", enableFacebook);
            editor.commit();
            // Both icons follow the value just committed, so the screen and the stored preference
            // agree.
            if (enableFacebook){
                activity.facebookIcon.setImageResource(R.drawable.share_check_box_check);
                activity.facebookStateIcon.setImageResource(R.drawable.share_facebook_on);
            }else {
                activity.facebookIcon.setImageResource(R.drawable.share_check_box);
                activity.facebookStateIcon.setImageResource(R.drawable.share_facebook_off);
            }
        } else {
            // A network type of -1 means no connection; the toast is centred on screen.
            int net = GoPhotoUtil.getNetworkType(activity);
            if (net == -1) {
                Toast toast = Toast.makeText(activity,
                        R.string.share_no_network, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {

                // The login screen gets facebook_login true and the user id; its answer comes back
                // to the activity under request code 100.
                Intent intent = new Intent();
                intent.putExtra("facebook_login", true);
                intent.putExtra("gophoto_userid", activity.userId);
                intent.setClass(activity, FacebookOauthActivity.class);
                activity.startActivityForResult(intent, 100);
            }
        }
    }
    final ShareActivity activity;
}
