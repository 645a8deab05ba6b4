/*
 * Handles taps on the Twitter share row of the share screen. When the check box icon is visible
 * the account counts as linked, and a tap flips the per-user share_twitter preference and redraws
 * both icons to match. Otherwise it either reports that there is no network or starts the Twitter
 * login screen for a result.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.go.twitter.TwitterOauthActivity;
import com.go.util.GoPhotoUtil;

class TwitterShareToggleListener implements View.OnClickListener {
    TwitterShareToggleListener(ShareActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Visibility of twitterIcon is the test for a linked account.
        if (activity.twitterIcon.getVisibility() == View.VISIBLE) {
            boolean enableTwitter;
            // The key is userId with share_twitter appended directly; a missing key reads as
            // false, so the first tap turns sharing on.
            enableTwitter = !activity.userPrefs.getBoolean(activity.userId+"share_twitter", false);
            SharedPreferences.Editor editor = activity.userPrefs
                    .edit();
            editor.putBoolean(activity.userId+"share_twitter", enableTwitter);
            editor.commit();
            // Both icons follow the value just committed, so the screen and the stored preference
            // agree.
            if (enableTwitter){
                activity.twitterIcon.setImageResource(R.drawable.share_check_box_check);
                activity.twitterStateIcon.setImageResource(R.drawable.share_twitter_on);
            }else {
                activity.twitterIcon.setImageResource(R.drawable.share_check_box);
                activity.twitterStateIcon.setImageResource(R.drawable.share_twitter_off);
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
                // The login screen gets login true and the user id; its answer comes back to the
                // activity under request code 101.
                Intent intent = new Intent();
                intent.putExtra("login", true);
                intent.putExtra("gophoto_userid", activity.userId);
                intent.setClass(activity, TwitterOauthActivity.class);
                activity.startActivityForResult(intent, 101);
            }
        }
    }
    final ShareActivity activity;
}
