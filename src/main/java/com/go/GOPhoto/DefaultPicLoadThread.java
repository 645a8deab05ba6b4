package com.go.GOPhoto;

import android.os.Looper;

final class DefaultPicLoadThread extends Thread {
  final SinglePicActivity activity;

  DefaultPicLoadThread(SinglePicActivity paramSinglePicActivity) {
    this.activity = paramSinglePicActivity;
  }

  @Override
  public void run() {
    Looper.prepare();
    // Loads using the activity's picId rather than a passed index.
    activity.loadPhoto(activity.picId);
  }
}
