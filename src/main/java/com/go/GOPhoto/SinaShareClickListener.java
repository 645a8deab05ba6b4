/*
 * Click handler for the Sina Weibo row of ShareActivity. With its icon visible, a tap flips the
 * user's share_sina preference and redraws the label and small logo. With the icon hidden, it
 * starts SinaOauthActivity for result with request code 102, or shows a toast when there is no
 * network.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.go.sina.SinaOauthActivity;
import com.go.util.GoPhotoUtil;

class SinaShareClickListener implements View.OnClickListener {

    final ShareActivity activity;

    SinaShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.sinaIcon.getVisibility() == View.VISIBLE) {
			SharedPreferences.Editor spe;
			// The key is the user id followed by "share_sina", so each user keeps a separate
			// switch. An unset key counts as false, so the first tap stores true and shows the
			// enabled logo.
			boolean shareSinaState = !(activity.userPrefs.getBoolean(activity.userId + "share_sina", false));
			spe = activity.userPrefs.edit();
			spe.putBoolean(activity.userId + "share_sina", shareSinaState);
			spe.commit();
			if (shareSinaState) {
				activity.sinaIcon.setImageResource(R.drawable.st_lable_get_connectted);
				activity.sinaStateIcon.setImageResource(R.drawable.sinaweibo_small);
			} else {
				activity.sinaIcon.setImageResource(R.drawable.st_lable_disconnected);
				activity.sinaStateIcon.setImageResource(R.drawable.sinaweibo_small_disabled);
			}
		} else {
			if (GoPhotoUtil.getNetworkType(activity) == -1) {
                Toast toast = Toast.makeText(activity, R.string.login_network_error, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }else{
                Intent intent = new Intent();
    			// Unlike the other share rows, this request also carries "login" set to true.
    			intent.putExtra("login", true);
    			intent.putExtra("gophoto_userid", activity.userId);
    			intent.setClass(activity, SinaOauthActivity.class);
    			activity.startActivityForResult(intent, 102);
            }
		}
    }
}
