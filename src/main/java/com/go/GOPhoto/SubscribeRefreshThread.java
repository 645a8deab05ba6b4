/*
 * Reloads the feed on a worker thread after setting isFirstLoad to false, the opposite of
 * SubscribeNetworkCheckThread, and skips any network check.
 */
package com.go.GOPhoto;

import android.os.Looper;

class SubscribeRefreshThread extends Thread {
    final SubscribeActivity subscribeActivity;

    SubscribeRefreshThread(SubscribeActivity subscribeActivity) {
        this.subscribeActivity = subscribeActivity;
    }

    public void run() {
        Looper.prepare();
        subscribeActivity.isFirstLoad = false;
        subscribeActivity.loadFeed();
    }
}
