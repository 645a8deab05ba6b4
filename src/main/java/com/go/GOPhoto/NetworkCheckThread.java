/*
 * Worker thread that starts a feed refresh for the subscribe screen, or posts message 3 to its
 * handler when no network is found.
 */
package com.go.GOPhoto;

import android.os.Looper;

import com.go.util.GoPhotoUtil;

final class NetworkCheckThread extends Thread {
  final SubscribeActivity activity;

  NetworkCheckThread(SubscribeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Looper.prepare();
    // The first-load flag is cleared on both paths.
    activity.isFirstLoad = false;
    // -1 means no network connection is available
    if (GoPhotoUtil.getNetworkType(activity.getApplicationContext()) == -1)
      activity.handler.sendEmptyMessageDelayed(3, 0L);
    else {
      activity.lastId = null;
      activity.isRefreshing = true;
      activity.loadFeed();
    }
  }
}
