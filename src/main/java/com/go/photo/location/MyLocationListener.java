/*
 * Forwards each location fix it receives as a LocationListener to showLocation on the MyLocation
 * it was given.
 */
package com.go.photo.location;

import android.location.Location;
import android.location.LocationListener;

class MyLocationListener implements LocationListener {
	final MyLocation myLocation;

	MyLocationListener(MyLocation location) {
		myLocation = location;
	}

	public void onLocationChanged(Location location) {
		myLocation.showLocation(location);
	}
}
