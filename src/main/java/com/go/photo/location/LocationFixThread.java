/*
 * On its own thread, shifts the fix with FixOffset and stores the shifted coordinates in
 * MyLocation before the place search runs, since setPlaceInfo broadcasts those fields alongside
 * the places.
 */
package com.go.photo.location;

import android.location.Location;
import android.os.Looper;

class LocationFixThread extends Thread {
	final MyLocation myLoctaion;

	final Location location;

	LocationFixThread(final MyLocation mL, final Location l) {
		myLoctaion = mL;
		location = l;
	}

	public void run() {
		Looper.prepare();

		// 偏移GPS定位
		FixOffset.adjustLoction(location);

		myLoctaion.longitude = location.getLongitude();
		myLoctaion.latitude = location.getLatitude();

		// Place Search
		GetPlaceInfo.parsePlaceInfo(myLoctaion.mContext, myLoctaion.latitude,
				myLoctaion.longitude, myLoctaion);
	}
}
