/*
 * Reports connectivity as an int; a missing ConnectivityManager and no active network both count
 * as disconnected and give 0.
 */
package com.go.sina;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetTools {
	/**
	 * 1 when a network is connected, 0 otherwise.
	 */
	public static int checkNetConnection(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return (info != null && info.isConnected()) ? 1 : 0;
	}
}
