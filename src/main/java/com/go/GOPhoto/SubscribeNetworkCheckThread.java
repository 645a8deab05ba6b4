/*
 * Starts the first feed load on a worker thread after a network check.
 */
package com.go.GOPhoto;

import android.os.Looper;

import com.go.util.GoPhotoUtil;

class SubscribeNetworkCheckThread extends Thread {
    final SubscribeActivity subscribeActivity;

    SubscribeNetworkCheckThread(SubscribeActivity subscribeActivity) {
        this.subscribeActivity = subscribeActivity;
    }

    public void run() {
        Looper.prepare();
        // isFirstLoad is set before the network check, so it is true on both paths.
        subscribeActivity.isFirstLoad = true;
        if(GoPhotoUtil.getNetworkType(subscribeActivity.getApplicationContext()) == -1) {
            subscribeActivity.handler.sendEmptyMessageDelayed(3, 0L);
        } else {
            subscribeActivity.loadFeed();
        }

    }
}
