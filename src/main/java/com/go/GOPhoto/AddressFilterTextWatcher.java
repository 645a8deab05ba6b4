/*
 * Filters the address list as the user types: each text change rebuilds the list shown by the
 * activity's adapter from the full addressData. Only entries whose short address contains the
 * search text are kept.
 */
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

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		ArrayList filtered = new ArrayList();
		// The query is read from searchEdit, not from s, and is lowercased like each short
		// address, so "Main" matches "main st". An empty query keeps every entry.
		String query = addressesActivity.searchEdit.getText().toString().toLowerCase();
		for (int i = 0; i < addressesActivity.addressData.size(); i++) {
			HashMap address = (HashMap) addressesActivity.addressData.get(i);
			if (!((String) address.get("shortAddress")).toLowerCase().contains(
					query))
				continue;
			filtered.add(address);
		}

		addressesActivity.addressAdapter.setData(filtered);
		addressesActivity.addressList.setAdapter(addressesActivity.addressAdapter);
	}
}
