package com.go.GOPhoto;

import android.os.Looper;

class HandlerNotifyThread extends Thread {
	
	final AccountRetryClickListener holder;
	
	HandlerNotifyThread(AccountRetryClickListener holder){
		this.holder = holder;
	}
	
	public void run() {
		Looper.prepare();
		// Only posts message 2 to the account page handler from this thread.
		holder.accountActivity.handler.sendEmptyMessage(2);
	}
}
