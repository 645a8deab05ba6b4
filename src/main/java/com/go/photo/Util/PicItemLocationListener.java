/*
 * On click, reads the "googlemap" preference. If it is on, the hosting activity starts locating
 * the picture at the captured position; if it is off, a centred hint toast appears.
 */
package com.go.photo.Util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;

import com.go.GOPhoto.SinglePicActivity;
import com.go.GOPhoto.SubscribeActivity;
import com.go.GOPhoto.R;

class PicItemLocationListener implements View.OnClickListener {
  final PicItemAdapter adapter;
  final int position;
  final Activity activity;
  
  PicItemLocationListener(PicItemAdapter adapter, Activity activity, int position) {
    this.adapter = adapter;
    this.activity = activity;
    this.position = position;
  }
  
  public void onClick(View v) {
    // Reads the default preferences file by name; an unset "googlemap" counts as off.
    SharedPreferences settingsActivity = activity.getSharedPreferences("com.go.photo.gophoto_preferences", Activity.MODE_PRIVATE);
    boolean lbsPreferences = settingsActivity.getBoolean("googlemap", false);
    if(lbsPreferences) {
      // Only SubscribeActivity and SinglePicActivity hosts are handled; with any other activity
      // the click does nothing, even when the preference is on.
      if(activity instanceof SubscribeActivity) {
        SubscribeActivity sa = (SubscribeActivity) activity;
        sa.startLocation(position);
      }
      else if(activity instanceof SinglePicActivity) {
        SinglePicActivity spa = (SinglePicActivity) activity;
        spa.startLocation(position);
      }
    }
    else {
      adapter.toast.setText(R.string.mapTips);
      // The gravity stays on the shared adapter toast, so later messages shown through it also
      // appear centred unless the gravity is reset.
      adapter.toast.setGravity(Gravity.CENTER, 0, 0);
      adapter.toast.show();
    }
  }
}
