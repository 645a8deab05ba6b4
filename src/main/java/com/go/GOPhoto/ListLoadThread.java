/*
 * Fills the focus message tab: loads cached focus messages, downloading page 1 only when the cache
 * is empty.
 */
package com.go.GOPhoto;

import android.os.Looper;

class ListLoadThread extends Thread {
	ListLoadThread(MessageSelectTabZeroListener owner)
	{
		this.owner = owner;
	}
	@Override
	public void run() {
		Looper.prepare();
		owner.messageActivity.loadFocusCache();
		if(owner.messageActivity.focusMessages.size()==0)
		    owner.messageActivity.startDownload(1);
		else
		    owner.messageActivity.messageHandler.sendEmptyMessageDelayed(0, 0);
	}
	final MessageSelectTabZeroListener owner;
}
