package com.go.GOPhoto;

import android.os.Looper;

final class DefaultPicLoadThread extends Thread {
  final SinglePicActivity activity;

  DefaultPicLoadThread(SinglePicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Looper.prepare();
    // Loads using the activity's picId rather than a passed index.
    activity.loadPhoto(activity.picId);
  }
}
