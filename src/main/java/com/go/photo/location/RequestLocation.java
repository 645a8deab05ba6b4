/*
 * Picks a location by falling back in order: the last known GPS fix, then the last known network
 * fix, then a cell and Wi-Fi lookup when connected. If all of these fail it uses longitude 100 and
 * latitude 200, the same starting values MyLocation uses, so it never returns null.
 */
package com.go.photo.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.go.util.GoPhotoUtil;

public class RequestLocation {
	private Context context;

	private LocationManager locationManager;

	public RequestLocation(Context context) {
		this.context = context;
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public Location requestLocation() {
		Location location;

		location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location == null && GoPhotoUtil.getNetworkType(context) != GoPhotoUtil.CONNENCTION_NO_NET) {
				MyCellLocation mMyCellLocation = new MyCellLocation();
				// This blocks on network requests in the calling thread, and with no listener set
				// the fix is reported nowhere else.
				location = mMyCellLocation.cellLocation(context);				
			}
		}

		if (null == location) {
			location = new Location("network");
			location.setLongitude(100d);
			location.setLatitude(200d);
		}

		return location;
	}

}
