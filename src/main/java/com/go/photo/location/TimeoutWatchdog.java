/*
 * Records the start time in the shared LocationTimeOut, then checks it until stopped is set; past
 * timeoutMillis it sets stopped and notifies the listener once.
 */
package com.go.photo.location;

class TimeoutWatchdog extends Thread {

	final LocationTimeOut timeOut;

	TimeoutWatchdog(LocationTimeOut timeOut) {
		this.timeOut = timeOut;
	}

	@Override
	public void run() {
		
		timeOut.elapsedTime=System.currentTimeMillis();
		
		while (!timeOut.stopped) {
			if (System.currentTimeMillis()-timeOut.elapsedTime>timeOut.timeoutMillis){
				timeOut.stopped = true;
				timeOut.listener.locationTimeOut();
			}
			else{
				try {
					// Each check waits ten seconds, so the timeout can fire that much late.
					sleep(10000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}

}
