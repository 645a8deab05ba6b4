/*
 * Gathers the cell list and the connected Wi-Fi BSSID, sends both through LocationUtil.callGear
 * and returns its fix. The fix is null on non-GSM networks or failed requests.
 */
package com.go.photo.location;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;

// 通过小区和Wifi信息进行定位
public class MyCellLocation {
	LocationResultListener listener;

	// 设置定位结果监听器
	public void setLocationResultListener(LocationResultListener myl) {
		listener = myl;
	}

	// 通过cellid和wifi获得定位信息，并对结果作显示
	public Location cellLocation(Context context) {
		Location loc = null;
		CellIDInfoManager cellInfoMag = new CellIDInfoManager();
		WifiInfoManager wifiInfoMag = new WifiInfoManager();
		ArrayList cellIDInfos = cellInfoMag.getCellIDInfo(context);
		ArrayList wifiInfos = wifiInfoMag.getWifiInfo(context);
		loc = LocationUtil.callGear(wifiInfos, cellIDInfos);
		// The listener hears only non-null fixes, and only when one was set.
		if (loc != null) {
			if (listener != null)
				listener.showLocation(loc);
		}

		return loc;
	}
}
