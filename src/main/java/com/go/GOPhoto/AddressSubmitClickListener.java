/*
 * Saves a typed address as a custom place and returns it. Non-empty search text is sent to
 * UploadService with the selected coordinates, then returned to the caller as an OK result on the
 * request intent. Empty text only shows a toast.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.go.util.UploadService;
import android.app.Activity;

class AddressSubmitClickListener implements View.OnClickListener {
    final AddressesActivity addressesActivity;

    AddressSubmitClickListener(AddressesActivity addressesActivity) {
        this.addressesActivity = addressesActivity;
    }

    public void onClick(View view) {
        // Any text with at least one character is submitted; the text is not trimmed, so
        // whitespace alone counts as an address.
        String address = addressesActivity.searchEdit.getEditableText().toString();
        if(address != null && address.length() != 0) {
            Intent intent = new Intent(addressesActivity, UploadService.class);
            android.os.Bundle bundle = new Bundle();
            // The service gets UPLOAD_CUSTOM_PLACE together with the typed address and the
            // currently selected coordinates.
            bundle.putInt("upload_type", UploadService.UPLOAD_CUSTOM_PLACE);
            bundle.putString("address", address);
            bundle.putDouble("longitude", addressesActivity.selectedLongitude);
            bundle.putDouble("latitude", addressesActivity.selectedLatitude);
            intent.putExtras(bundle);
            addressesActivity.startService(intent);
            // The result carries only shortAddress and the coordinates. A list pick in
            // AddressItemClickListener also returns longAddress and the address arrays.
            Bundle result = new Bundle();
            result.putString("shortAddress", address);
            result.putDouble("latitude", addressesActivity.selectedLatitude);
            result.putDouble("longitude", addressesActivity.selectedLongitude);
            addressesActivity.requestIntent.putExtras(result);
            // The request intent is reused as the result.
            addressesActivity.setResult(Activity.RESULT_OK, addressesActivity.requestIntent);
            addressesActivity.finish();
        } else {
            Toast.makeText(addressesActivity, addressesActivity.getString(R.string.address_empty_notice), Toast.LENGTH_SHORT).show();
        }
    }
}
