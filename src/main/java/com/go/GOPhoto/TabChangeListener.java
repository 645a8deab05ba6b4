/*
 * Tracks the selected tab in the activity's counter (subscribe 0, hot 1, message 3, any other id
 * 4) and turns the share tab into a launcher for the camera screen.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.widget.TabHost;
import android.widget.Toast;

final class TabChangeListener implements TabHost.OnTabChangeListener {
  final MainActivity activity;
  final TabHost tabHost;

  TabChangeListener(MainActivity activity, TabHost tabHost) {
    this.activity = activity;
    this.tabHost = tabHost;
  }

  @Override
  public void onTabChanged(String tabId) {
    System.gc();
    if (tabId.equals("subscribe"))
      this.activity.counter = 0;
    else if (tabId.equals("hot"))
      this.activity.counter = 1;
    else if (tabId.equals("share")) {
      // Share never stays selected. With fewer than five queued uploads, the previous tab is
      // restored and the camera screen opens; at five or more, a toast shows and the first tab is
      // selected.
      if (MainActivity.cur_upload_amount < 5) {
        this.tabHost.setCurrentTab(this.activity.counter);
        this.activity.startActivity(new Intent(this.activity, TakePhotoActivity.class));
      } else
      {
        Toast.makeText(this.activity, R.string.full_upload_queue_error, Toast.LENGTH_SHORT).show();
        this.activity.counter = 0;
        this.tabHost.setCurrentTab(this.activity.counter);
      }
    } else if (tabId.equals("message"))
      this.activity.counter = 3;
    else
      this.activity.counter = 4;
  }
}
