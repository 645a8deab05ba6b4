package com.go.GOPhoto;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
	final AddressesActivity addressesActivity;

	AddressItemClickListener(AddressesActivity addressesActivity) {
		this.addressesActivity = addressesActivity;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// The position indexes the adapter's (filtered) list. That entry's short and long address and its
		// coordinates go back to the caller.
		HashMap hashmap = (HashMap) addressesActivity.addressAdapter.getmData().get(i);
		android.os.Bundle bundle = new Bundle();
		bundle.putString("shortAddress", (String) hashmap.get("shortAddress"));
		bundle.putString("longAddress", (String) hashmap.get("longAddress"));
		bundle.putDouble("latitude", ((Double) hashmap.get("latitude"))
				.doubleValue());
		bundle.putDouble("longitude", ((Double) hashmap.get("longitude"))
				.doubleValue());
		// Each full candidate array is added only when it is present and non-empty, so the caller
		// must handle its absence.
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
		// -1 is RESULT_OK. The request intent is reused as the result.
		addressesActivity.setResult(-1, addressesActivity.requestIntent);
		addressesActivity.finish();
	}
}
