/*
 * Worker thread that prepares a Looper, then loads the photo at the given page index through the
 * activity.
 */
package com.go.GOPhoto;

import android.os.Looper;

final class IndexedPicLoadThread extends Thread {
  final SinglePicActivity activity;
  final int pageIndex;

  IndexedPicLoadThread(SinglePicActivity activity, int pageIndex) {
    this.activity = activity;
    this.pageIndex = pageIndex;
  }

  @Override
  public void run() {
    Looper.prepare();
    activity.loadPhoto(pageIndex);
  }
}
