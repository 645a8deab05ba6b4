/*
 * Returns a one-entry list holding the connected network's BSSID from WifiManager. LocationUtil
 * reads index 0 only and skips Wi-Fi when mac is null.
 */
package com.go.photo.location;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.util.ArrayList;

public class WifiInfoManager {
	public ArrayList getWifiInfo(Context context) {
		ArrayList wifiInfos = new ArrayList();

		WifiManager wifiMag = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = new WifiInfo();
		
		wifiInfo.mac = wifiMag.getConnectionInfo().getBSSID();
		wifiInfos.add(wifiInfo);

		return wifiInfos;
	}
}
