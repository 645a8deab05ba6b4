/*
 * Click handler for the Tencent Weibo row of ShareActivity. A visible icon means a tap toggles the
 * user's share_tencent switch and redraws both icons. A hidden icon means a tap opens
 * QWeiboOauthActivity for result with request code 106, provided a network is available.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.go.tencent.QWeiboOauthActivity;
import com.go.util.GoPhotoUtil;

class TencentShareClickListener implements View.OnClickListener {

    final ShareActivity activity;

    TencentShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.tencentIcon.getVisibility() == View.VISIBLE) {
			// Read, negated and written back under the user id plus "share_tencent". For example,
			// a stored true becomes false and selects the disconnected label and disabled icon
			// below.
			boolean shareTencentState = !(activity.userPrefs.getBoolean(activity.userId + "share_tencent", false));
			SharedPreferences.Editor spe = activity.userPrefs.edit();
			spe.putBoolean(activity.userId + "share_tencent", shareTencentState);
			spe.commit();
			if (shareTencentState) {
				activity.tencentIcon.setImageResource(R.drawable.st_lable_get_connectted);
				activity.tencentStateIcon.setImageResource(R.drawable.st_share__enable_share);
			} else {
				activity.tencentIcon.setImageResource(R.drawable.st_lable_disconnected);
				activity.tencentStateIcon.setImageResource(R.drawable.st_share_disable_share);
			}
		} else {
			// A value of -1 from getNetworkType shows the centered toast and starts no login
			// screen.
			if (GoPhotoUtil.getNetworkType(activity) == -1) {
                Toast toast = Toast.makeText(activity, R.string.login_network_error, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }else{
                Intent intent = new Intent();
    			intent.putExtra("gophoto_userid", activity.userId);
    			intent.setClass(activity, QWeiboOauthActivity.class);
    			activity.startActivityForResult(intent, 106);
            }
		}
        
    }
}
