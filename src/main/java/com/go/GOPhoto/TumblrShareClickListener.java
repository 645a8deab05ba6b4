/*
 * Click handler for the Tumblr row of ShareActivity. When the icon is visible, it toggles the
 * per-user share_tumblr switch and updates both icons. When the icon is hidden, it starts
 * TumblrOauthActivity for result with request code 105, or shows a centered toast if no network is
 * found.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.go.tumblr.TumblrOauthActivity;
import com.go.util.GoPhotoUtil;

class TumblrShareClickListener implements View.OnClickListener {

    final ShareActivity activity;

    TumblrShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.tumblrIcon.getVisibility() == View.VISIBLE) {
			// The key joins the user id and "share_tumblr". A missing key reads false, so the
			// first tap saves true and shows the connected label with the enabled icon.
			boolean shareTumblrState = !(activity.userPrefs.getBoolean(activity.userId + "share_tumblr", false));
			SharedPreferences.Editor spe = activity.userPrefs.edit();
			spe.putBoolean(activity.userId + "share_tumblr", shareTumblrState);
			spe.commit();
			if (shareTumblrState) {
				activity.tumblrIcon.setImageResource(R.drawable.st_lable_get_connectted);
				activity.tumblrStateIcon.setImageResource(R.drawable.st_share__enable_share_2);
			} else {
				activity.tumblrIcon.setImageResource(R.drawable.st_lable_disconnected);
				activity.tumblrStateIcon.setImageResource(R.drawable.st_share_disable_share_2);
			}
		} else {
			// -1 from getNetworkType is the no-network case, so no activity is started.
			if (GoPhotoUtil.getNetworkType(activity) == -1) {
                Toast toast = Toast.makeText(activity, R.string.login_network_error, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }else{
                Intent intent = new Intent();
    			intent.putExtra("gophoto_userid", activity.userId);
    			intent.setClass(activity, TumblrOauthActivity.class);
    			activity.startActivityForResult(intent, 105);
            }
		}
    }
}
