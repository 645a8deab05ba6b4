/*
 * Thread that prepares a Looper for itself, then starts the given LocationTimeOut's timeout watch
 * on it.
 */
package com.go.photo.location;

import android.os.Looper;

class LooperStarter extends Thread {

	final LocationTimeOut timeOut;

	LooperStarter(LocationTimeOut timeOut) {
		this.timeOut = timeOut;
	}
	
	@Override
	public void run() {
		Looper.prepare();
		timeOut.startTimeoutWatch();
	}
	
}
