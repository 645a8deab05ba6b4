/*
 * Runs a version check on a worker thread when the hot page opens and sends the server's answer to
 * the UI handler as message 8, with the text under "info".
 */
package com.go.GOPhoto;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.go.connections.GetServiceList;
import com.go.connections.VersionVerification;

/**
 *  Do version verification when enter the hot page 
 * 
 *  
 */

class HotVersionCheckThread extends Thread {
	
	final HotActivity activity;
	
	HotVersionCheckThread(HotActivity activity){
		this.activity = activity;
	}
	
	public void run() {

		Looper.prepare();
		new GetServiceList(activity.getApplicationContext());

		VersionVerification verifer = new VersionVerification(
				activity.getApplicationContext());
		String serverinfo = verifer.getInfo();
		// An empty reply returns before charAt(0) is read; a reply starting with '3' is also
		// dropped, and nothing is sent.
		if (serverinfo.equals("") || serverinfo.charAt(0) == '3')
			return;
		Message msg = new Message();
		msg.what = 8;
		Bundle b = new Bundle();
		b.putString("info", serverinfo);
		msg.setData(b);
		activity.uiHandler.sendMessage(msg);
	}
}
