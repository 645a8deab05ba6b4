/*
 * Worker thread that prepares a Looper and then loads the photo for the given page index.
 */
package com.go.GOPhoto;

import android.os.Looper;

final class PicLoadThread extends Thread {
  final SinglePicActivity activity;
  final int pageIndex;

  PicLoadThread(SinglePicActivity activity, int pageIndex) {
    this.activity = activity;
    this.pageIndex = pageIndex;
  }

  @Override
  public void run() {
    Looper.prepare();
    activity.loadPhoto(pageIndex);
  }
}
