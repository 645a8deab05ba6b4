package com.go.GOPhoto;

import android.os.Handler;
import android.os.Message;

import java.util.WeakHashMap;

/** 
 * Event handler that handles messages of the Location Page
 * 
 */

class LocationMessageHandler extends Handler {
	
	final LocationActivity activity;
	
	LocationMessageHandler(LocationActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Code 7 sets the "des" entry of item arg1 to the string in obj; code 6 removes item arg1.
	 * Other codes do nothing.
	 */
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// Refresh the pic description of the given item
		if (msg.what == 7){ 
			((WeakHashMap) activity.picItemAdapter.getItem(msg.arg1)).put("des", (String) msg.obj);
			activity.picItemAdapter.notifyDataSetChanged();
			return;
		}
		
		// Remove the given pic item and refresh the adapter
		if (msg.what == 6){ 
			activity.picItemAdapter.getMaps().remove(msg.arg1);
			activity.picItemAdapter.notifyDataSetChanged();
			return;
		}
	}

}
