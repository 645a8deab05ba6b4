/*
 * Worker thread that restarts the notification service using the activity's refresh interval.
 */
package com.go.GOPhoto;

final class MainLoadThread extends Thread {
  final MainActivity activity;

  MainLoadThread(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.restartNotifyService(activity.refreshInterval);
  }
}
