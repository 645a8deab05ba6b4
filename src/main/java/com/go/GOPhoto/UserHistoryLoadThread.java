/*
 * Background start-up for UserHistory. With no history items it calls startDownload(2); otherwise
 * it sends message 1 to the history handler with no delay.
 */
package com.go.GOPhoto;

import android.os.Looper;

// 下载线程
class UserHistoryLoadThread extends Thread {
	
	final UserHistory history;
	UserHistoryLoadThread(UserHistory history) {
		super();
		this.history = history;
	}
	public void run() {
		// Gives the thread a Looper before either branch runs.
		Looper.prepare();
        if (history.historyItems.size() == 0)
        {
        	history.startDownload(2);
        } else
        {
        	history.handler.sendEmptyMessageDelayed(1, 0L);
        }
	}
}
