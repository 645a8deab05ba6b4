/*
 * Shows a searchable list of places for the user to pick. The places come from four parallel
 * arrays in the starting intent's extras. When there are no extras, a download is requested from
 * DownloadService while a loading dialog shows and a receiver for the place broadcast is
 * registered. Results are applied through setPlaceInfo, which acts only on its first call.
 * fillAddressList turns the arrays into one map per place for AddressAdapter, and the back key
 * returns the request intent as a canceled result.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.go.photo.Util.AddressAdapter;
import com.go.util.DownloadReceiver;
import com.go.util.DownloadService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddressesActivity extends Activity {
	private ImageButton backButton;
	EditText searchEdit;
	private ImageButton searchButton;
	ListView addressList;
	AddressAdapter addressAdapter;
	String[] shortAddresses;
	String[] longAddresses;
	double[] latitudes;
	double[] longitudes;
	double selectedLatitude;
	double selectedLongitude;
	/**
	 * A raw list of HashMaps, one per place; the code shown only appends to it.
	 */
	List addressData = new ArrayList();

	/**
	 * Set true while the download is awaited and cleared by setPlaceInfo.
	 */
	boolean loading = false;
	private ProgressDialog loadingDialog;

	private DownloadReceiver downloadReceiver;
	Intent requestIntent;

	/**
	 * Guards setPlaceInfo so that only the first place result is used.
	 */
	boolean placeInfoReceived = false;

	final void startDownloadService() {
		Intent downloadIntent = new Intent(this, DownloadService.class);
		// Indicate the type of task
		Bundle bundle = new Bundle();
		bundle.putInt("download_type", 20);
		downloadIntent.putExtras(bundle);
		startService(downloadIntent);
	}

	private void fillAddressList() {
		// The arrays are parallel and indexed by shortAddresses, so the other three must be at
		// least as long; e.g. two short addresses give two maps, each with both addresses and both
		// coordinates.
		for (int i = 0; i < shortAddresses.length; i++) {
			HashMap place = new HashMap();
			place.put("shortAddress", shortAddresses[i]);
			place.put("longAddress", longAddresses[i]);
			place.put("longitude", longitudes[i]);
			place.put("latitude", latitudes[i]);
			addressData.add(place);
		}
		addressAdapter.setData(addressData);
		// Setting the adapter again makes the list show the new rows.
		addressList.setAdapter(addressAdapter);
	}

	final void showLoadingDialog() {
		String loadMsg = getString(R.string.loading);
		// A new dialog on each call; setPlaceInfo dismisses the one held here.
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progress_dialog));
		loadingDialog.setMessage(loadMsg);
		loadingDialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_addresses);

		backButton = (ImageButton) findViewById(R.id.addresses_back_button);
		backButton.setOnClickListener(new AddressResetClickListener(
				AddressesActivity.this));

		addressList = (ListView) findViewById(R.id.gophoto_address_list);
		searchEdit = (EditText) findViewById(R.id.addresses_search_edit);
		searchEdit.addTextChangedListener(new AddressFilterTextWatcher(
				AddressesActivity.this));
		searchButton = (ImageButton) findViewById(R.id.addresses_search_button);
		searchButton
				.setOnClickListener(new AddressSubmitClickListener(
						AddressesActivity.this));
		addressAdapter = new AddressAdapter(this);
		addressAdapter.setData(addressData);
		addressList.setAdapter(addressAdapter);

		addressList
				.setOnItemClickListener(new AddressItemClickListener(
						AddressesActivity.this));
		requestIntent = getIntent();

		// Registered before the download starts so its broadcast cannot be missed, and
		// unregistered in onDestroy.
		downloadReceiver = new DownloadReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.gophoto.download.place");
		registerReceiver(downloadReceiver, filter);

		Bundle fromAdd = requestIntent.getExtras();
		// Any extras at all select this path, so a caller that passes extras must include all four
		// arrays.
		if (fromAdd != null) {
			shortAddresses = fromAdd.getStringArray("shortaddresses");
			longAddresses = fromAdd.getStringArray("longaddresses");
			latitudes = fromAdd.getDoubleArray("lats");
			longitudes = fromAdd.getDoubleArray("lngs");
			fillAddressList();
		} else {
			placeInfoReceived = false;
			loading = true;
			startDownloadService();
			showLoadingDialog();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(downloadReceiver);
	}

	// Press the device back button to quit the current activity
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// An empty list means no place was loaded, so the caller is told to reset its
			// addresses; the result code here is always RESULT_CANCELED.
			if (addressData.size() == 0)
				requestIntent.putExtra("resetaddresses", true);
			setResult(RESULT_CANCELED, requestIntent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void setPlaceInfo(int errCode, double longitude, double latitude,
			String[] shortAddresses, String[] longAddresses,
			String[] fullAddresses, double[] longitudes, double[] latitudes) {
		// Later calls are ignored, so repeated broadcasts neither add duplicate rows nor touch the
		// dialog again.
		if (!placeInfoReceived) {
			placeInfoReceived = true;
			switch (errCode) {
			case 1: {
				Toast noPlace = Toast.makeText(this, R.string.no_place,
						Toast.LENGTH_SHORT);
				noPlace.setGravity(Gravity.CENTER, 0, 0);
				noPlace.show();
				// No place found: the list stays empty, and the selection gets fixed values
				// instead of the reported coordinates.
				selectedLongitude = 100;
				selectedLatitude = 200;
			}
				break;
			case 2: {
				Toast noIntent = Toast.makeText(this, R.string.no_internet,
						Toast.LENGTH_SHORT);
				noIntent.setGravity(Gravity.CENTER, 0, 0);
				noIntent.show();
				// No network: the reported coordinates are kept, but no list is filled.
				selectedLatitude = latitude;
				selectedLongitude = longitude;
			}
				break;
			default:
				this.shortAddresses = shortAddresses;
				this.longAddresses = longAddresses;
				this.longitudes = longitudes;
				this.latitudes = latitudes;
				selectedLongitude = longitude;
				selectedLatitude = latitude;
				fillAddressList();
			}
			// Dismissed and cleared for every code, so the screen stops waiting after the first
			// result.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			loading = false;
		}
	}
}
