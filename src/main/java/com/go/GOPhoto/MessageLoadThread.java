/*
 * Loads the self message list on a worker thread, from cache when the static flag allows it. It
 * then downloads or posts an immediate handler message.
 */
package com.go.GOPhoto;

import android.os.Looper;

class MessageLoadThread extends Thread {
    final MessageActivity messageActivity;

    MessageLoadThread(MessageActivity messageActivity) {
        this.messageActivity = messageActivity;
    }

    public void run() {
        Looper.prepare();
        // The first pass skips the cache, sets toastState to 1 and turns the flag on so that later
        // passes read it.
        if(MainActivity.doreadCacheSelf) {
            messageActivity.loadSelfCache();
        } else {
            messageActivity.toastState = 1;
            MainActivity.doreadCacheSelf = true;
        }

        if(messageActivity.selfMessages.size() == 0) {
            messageActivity.startDownload(2);
        } else {
            messageActivity.messageHandler.sendEmptyMessageDelayed(1, 0L);
        }

    }
}
