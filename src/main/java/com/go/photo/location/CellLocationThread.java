/*
 * Runs the cell and Wi-Fi lookup off the calling thread, calling Looper.prepare first so code on
 * this thread can create handlers.
 */
package com.go.photo.location;

import android.os.Looper;

class CellLocationThread extends Thread {
	final MyLocation myLoctaion;

	final MyCellLocation myCellLocation;

	CellLocationThread(final MyLocation location,
			final MyCellLocation cellLocation) {
		myLoctaion = location;
		myCellLocation = cellLocation;
	}

	public void run() {
		// 使用Cell信息反算经纬度，也就是定位
		Looper.prepare();
		myCellLocation.cellLocation(myLoctaion.mContext);
	}
}
