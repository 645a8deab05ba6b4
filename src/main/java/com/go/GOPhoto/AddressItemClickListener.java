/*
 * Returns the tapped address to the activity that started AddressesActivity. The tapped entry's
 * fields and the activity's address and coordinate arrays go into a bundle on the request intent.
 * That intent is then set as an OK result before the activity finishes.
 */
package com.go.GOPhoto;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import android.app.Activity;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
	final AddressesActivity addressesActivity;

	AddressItemClickListener(AddressesActivity addressesActivity) {
		this.addressesActivity = addressesActivity;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The position indexes the adapter's (filtered) list. That entry's short and long address and its
		// coordinates go back to the caller.
		HashMap address = (HashMap) addressesActivity.addressAdapter.getmData().get(position);
		android.os.Bundle bundle = new Bundle();
		bundle.putString("shortAddress", (String) address.get("shortAddress"));
		bundle.putString("longAddress", (String) address.get("longAddress"));
		// The latitude and longitude entries must hold Double values; the cast and unboxing throw
		// if an entry holds another type or none.
		bundle.putDouble("latitude", ((Double) address.get("latitude"))
				.doubleValue());
		bundle.putDouble("longitude", ((Double) address.get("longitude"))
				.doubleValue());
		// Each array is added only when it is non-null and non-empty, so the caller finds no key
		// for an empty array. The array keys differ from the single-value keys, for example "lngs"
		// and "lats".
		if (addressesActivity.shortAddresses != null
				&& addressesActivity.shortAddresses.length != 0)
			bundle.putStringArray("shortaddresses",
					addressesActivity.shortAddresses);
		if (addressesActivity.longAddresses != null
				&& addressesActivity.longAddresses.length != 0)
			bundle.putStringArray("longaddresses",
					addressesActivity.longAddresses);
		if (addressesActivity.longitudes != null
				&& addressesActivity.longitudes.length != 0)
			bundle.putDoubleArray("lngs", addressesActivity.longitudes);
		if (addressesActivity.latitudes != null
				&& addressesActivity.latitudes.length != 0)
			bundle.putDoubleArray("lats", addressesActivity.latitudes);
		addressesActivity.requestIntent.putExtras(bundle);
		// The request intent is reused as the result.
		addressesActivity.setResult(Activity.RESULT_OK, addressesActivity.requestIntent);
		addressesActivity.finish();
	}
}
