package com.go.GOPhoto;

import android.os.Looper;

import com.go.connections.Logout;

class HandlerNotifyThread extends Thread {
	
	final AccountRetryClickListener holder;
	
	HandlerNotifyThread(AccountRetryClickListener holder){
		this.holder = holder;
	}
	
	public void run() {
		Looper.prepare();
		// Ends the session on the server (funId 20), then posts message 2 to the account page handler.
		new Logout(holder.accountActivity).getStatus();
		holder.accountActivity.handler.sendEmptyMessage(2);
	}
}
