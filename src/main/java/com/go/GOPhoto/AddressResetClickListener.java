/*
 * Restarts address loading on click unless a load is already flagged. It clears the place flag and
 * both address lists, rebinds the now-empty adapter, then starts the download service and shows
 * the loading dialog.
 */
package com.go.GOPhoto;

import android.view.View;
import android.widget.Toast;
import android.view.Gravity;

class AddressResetClickListener implements View.OnClickListener {
	final AddressesActivity addressesActivity;

	AddressResetClickListener(AddressesActivity addressesActivity) {
		this.addressesActivity = addressesActivity;
	}

	public void onClick(View view) {
		// A reload that is already running is not restarted. A centred toast is shown
		// instead.
		if (addressesActivity.loading) {
			Toast toast = Toast.makeText(addressesActivity, R.string.loadingAddresses, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			addressesActivity.placeInfoReceived = false;
			// loading is set before the service starts, so a second click during the load reaches
			// the toast branch.
			addressesActivity.loading = true;
			addressesActivity.addressAdapter.getmData().clear();
			addressesActivity.addressData.clear();
			addressesActivity.addressAdapter
					.setData(addressesActivity.addressData);
			addressesActivity.addressList
					.setAdapter(addressesActivity.addressAdapter);
			addressesActivity.startDownloadService();
			addressesActivity.showLoadingDialog();
		}
	}
}
