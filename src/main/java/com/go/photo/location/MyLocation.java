/*
 * Constructing one starts positioning at once. It adds network and GPS update listeners when those
 * providers are enabled, plus a CellLocationThread when GoPhotoUtil reports a network type other
 * than CONNENCTION_NO_NET. The first fix to reach showLocation wins: it stops the updates and
 * starts a LocationFixThread, which corrects the point and searches places, returning through
 * setPlaceInfo. Results leave as broadcasts whose place_result_type is one of the three constants
 * below. A LocationTimeOut reports through locationTimeOut, after which setPlaceInfo broadcasts
 * nothing.
 */
package com.go.photo.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.go.util.GoPhotoUtil;

public class MyLocation implements LocationResultListener {
	// Gps listener
	private LocationListener gpsListener = null;

	// Network listener
	private LocationListener networkListener = null;

	// Location manager
	private LocationManager locationManager;

	/**
	 * Starting values. 200 lies outside the valid latitude range, and these are what
	 * locationTimeOut broadcasts if no fix came first.
	 */
	double longitude = 100;
	double latitude = 200;

	public MyLocation(Context context) {
		mContext = context;
		locationManager = (LocationManager) mContext
				.getSystemService(Context.LOCATION_SERVICE);
		located = false;
		startLocating();
	}

	// 开始定位
	private void startLocating() {

		boolean flag = false;

		// 是否启动了Network定位模块
		if (locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			networkListener = new MyLocationListener(this);
			// Network updates arrive at most every 3 seconds and GPS updates every 5, with a
			// minimum distance of 0 metres.
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 3000, 0,
					networkListener);
			flag = true;
		}

		// 是否启动了GPS定位模块
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

			gpsListener = new MyLocationListener(this);
			locationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER, 5000, 0,
					gpsListener);
			flag = true;
		}

		// 有网络连接时，进行小区定位
		if (GoPhotoUtil.getNetworkType(mContext) != GoPhotoUtil.CONNENCTION_NO_NET) {
			MyCellLocation mLocationMag = new MyCellLocation();
			mLocationMag.setLocationResultListener(this);
			CellLocationThread mCellLocationThread = new CellLocationThread(
					this, mLocationMag);
			mCellLocationThread.start();
			flag = true;
		}

		// With no source started, only POOR_CONDITION is broadcast and timeOut stays null.
		if (!flag) {
			// no provider enabled
			Bundle mBundle = new Bundle();
			mBundle.putInt("place_result_type", POOR_CONDITION);
			Intent mPlaceIntent = new Intent(
					"android.intent.action.gophoto.download.place");
			mPlaceIntent.putExtras(mBundle);
			mContext.sendBroadcast(mPlaceIntent);
			return;
		}

		// 启动定位模块后如果没有得到结果进行超时记时
		timeOut = new LocationTimeOut(this);
		timeOut.startTimeTick();
	}

	// 停止定位
	private void removeUpdates() {
		// Remove the listeners
		if (networkListener != null) {
			locationManager.removeUpdates(networkListener);
			networkListener = null;
		}

		if (gpsListener != null) {
			locationManager.removeUpdates(gpsListener);
			gpsListener = null;
		}
	}

	// Location Result Listener接口方法实现
	public void locationTimeOut() {
		// Stopping provider updates does not stop the cell or fix threads; any places they deliver
		// later are dropped through timed_out.
		removeUpdates();

		timed_out = true;

		Bundle mBundle = new Bundle();
		mBundle.putInt("place_result_type", POOR_PLACEINFO);
		mBundle.putDouble("longitude", longitude);
		mBundle.putDouble("latitude", latitude);
		Intent mPlaceIntent = new Intent(
				"android.intent.action.gophoto.download.place");
		mPlaceIntent.putExtras(mBundle);
		mContext.sendBroadcast(mPlaceIntent);
	}

	public void setPlaceInfo(String[] shortAddresses, String[] longAddresses,
			String[] references, double[] longitudes, double[] latitudes) {

		// 超时后如果仍然得到经纬度，则不显示地点信息
		if (!timed_out) {
			// 未超时则停止超时监测
			timeOut.stopTimeTick();

			Intent aIntent = new Intent(
					"android.intent.action.gophoto.download.place");
			Bundle mBundle1 = new Bundle();
			mBundle1.putInt("place_result_type", GOOD_PLACEINFO);
			// These fields now hold the corrected coordinates that LocationFixThread stored.
			mBundle1.putDouble("longitude", longitude);
			mBundle1.putDouble("latitude", latitude);
			mBundle1.putStringArray("shortAddresses", shortAddresses);
			mBundle1.putStringArray("longAddresses", longAddresses);
			mBundle1.putStringArray("references", references);
			mBundle1.putDoubleArray("longitudes", longitudes);
			mBundle1.putDoubleArray("latitudes", latitudes);
			aIntent.putExtras(mBundle1);
			mContext.sendBroadcast(aIntent);
		}
	}

	/**
	 * Provider callbacks and the cell thread can both report. synchronized together with the
	 * located flag lets only the first of them start a fix thread.
	 */
	public synchronized void showLocation(Location locationNew) {

		if (!located) {
			located = true;
			longitude = locationNew.getLongitude();
			latitude = locationNew.getLatitude();
			// 获得定位信息后，停止定位事件
			removeUpdates();
			LocationFixThread mLocationFixThread = new LocationFixThread(this,
					locationNew);
			mLocationFixThread.start();
		}

	}

	/**
	 * The place_result_type values stand for no source available, coordinates without places, and
	 * coordinates with places.
	 */
	public static final int POOR_CONDITION = 1;

	public static final int POOR_PLACEINFO = 2;

	public static final int GOOD_PLACEINFO = 3;

	private LocationTimeOut timeOut;

	private boolean located;

	Context mContext;

	private boolean timed_out = false;
}
