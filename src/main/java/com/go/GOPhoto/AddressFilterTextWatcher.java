package com.go.GOPhoto;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.HashMap;

class AddressFilterTextWatcher implements TextWatcher {
	final AddressesActivity addressesActivity;

	AddressFilterTextWatcher(AddressesActivity addressesActivity) {
		this.addressesActivity = addressesActivity;
	}

	public void afterTextChanged(Editable editable) {
	}

	public void beforeTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}

	/**
	 * The filtered list is rebuilt from addressData on every change, so earlier filtering never
	 * narrows later results.
	 */
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		ArrayList arraylist = new ArrayList();
		String s = addressesActivity.searchEdit.getText().toString().toLowerCase();
		for (int l = 0; l < addressesActivity.addressData.size(); l++) {
			HashMap hashmap = (HashMap) addressesActivity.addressData.get(l);
			// Case-insensitive substring match on shortAddress only.
			if (!((String) hashmap.get("shortAddress")).toLowerCase().contains(
					s))
				continue;
			arraylist.add(hashmap);
		}

		addressesActivity.addressAdapter.setData(arraylist);
		addressesActivity.addressList.setAdapter(addressesActivity.addressAdapter);
	}
}
