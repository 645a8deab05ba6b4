/*
 * Toggles whether the share carries a location, and when switching it on, opens AddressesActivity
 * to pick one.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

// 地址点击
class ShareAddressClickListener implements android.view.View.OnClickListener {
	
	final ShareActivity activity;
	
	ShareAddressClickListener(ShareActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	public void onClick(View view)
	{
		// The flag is flipped and the view redrawn before the check, so the view shows the new
		// state even when no screen is opened.
		activity.hasLocation = !activity.hasLocation;
		activity.updateLocationView();
		
		if (activity.hasLocation)
		{
			Intent intent = new Intent(activity, com.go.GOPhoto.AddressesActivity.class);
			// The address arrays are passed only when shortAddresses exists; the other three
			// arrays go along as they are.
			if (activity.shortAddresses != null)
			{
				Bundle bundle = new Bundle();
				bundle.putStringArray("shortaddresses", activity.shortAddresses);
				bundle.putStringArray("longaddresses", activity.longAddresses);
				bundle.putDoubleArray("lngs", activity.longitudes);
				bundle.putDoubleArray("lats", activity.latitudes);
				intent.putExtras(bundle);
			}
			// Request code 103 identifies this pick when the result comes back to ShareActivity.
			activity.startActivityForResult(intent, 103);
		}
	}
}
