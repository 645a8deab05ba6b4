/*
 * Worker thread that builds a GetServiceList and then fetches version info. When that info is
 * neither empty nor starting with '3', it hands it to the upgrade handler as message 1 for
 * display.
 */
package com.go.GOPhoto;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.go.connections.GetServiceList;
import com.go.connections.VersionVerification;

final class VersionCheckThread extends Thread {
  final MainActivity activity;

  VersionCheckThread(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Looper.prepare();
    new GetServiceList(this.activity.getApplicationContext());
    String info = new VersionVerification(this.activity.getApplicationContext()).getInfo();
    if ((info.equals("")) || (info.charAt(0) == '3'))
      return;
    Message message = new Message();
    message.what = 1;
    // The info travels in a bundle under "info", the key the upgrade handler reads.
    Bundle bundle = new Bundle();
    bundle.putString("info", info);
    message.setData(bundle);
    activity.upgradeHandler.sendMessage(message);
  }
}
