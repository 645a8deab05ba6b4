/*
 * Handler that receives messages for MainActivity; handleMessage reads each message's what code
 * and does nothing else with it.
 */
package com.go.GOPhoto;

import android.os.Handler;
import android.os.Message;

class MainMessageHandler extends Handler {
    final MainActivity activity;


    MainMessageHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
    }
}
