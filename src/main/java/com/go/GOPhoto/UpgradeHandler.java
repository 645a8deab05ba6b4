/*
 * Shows the upgrade dialog with the info text from the message's bundle when a message with code 1
 * arrives; other codes are ignored.
 */
package com.go.GOPhoto;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class UpgradeHandler extends Handler {
  final MainActivity activity;

  UpgradeHandler(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 1) {
      Bundle data = msg.getData();
      String info = data.getString("info");
      new UpgreadAlertDialog(this.activity, info, true).show();
    }
  }
}
