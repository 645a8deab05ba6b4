package com.go.GOPhoto;

import android.os.Looper;

final class IndexedPicLoadThread extends Thread {
  final SinglePicActivity activity;
  final int pageIndex;

  IndexedPicLoadThread(SinglePicActivity paramSinglePicActivity, int paramInt) {
    this.activity = paramSinglePicActivity;
    this.pageIndex = paramInt;
  }

  @Override
  public void run() {
    // Same as PicLoadThread: looper prepared, then the given page index is loaded.
    Looper.prepare();
    activity.loadPhoto(pageIndex);
  }
}
