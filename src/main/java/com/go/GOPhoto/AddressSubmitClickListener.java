package com.go.GOPhoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.go.util.UploadService;

class AddressSubmitClickListener implements View.OnClickListener {
    final AddressesActivity addressesActivity;

    AddressSubmitClickListener(AddressesActivity addressesActivity) {
        this.addressesActivity = addressesActivity;
    }

    public void onClick(View view) {
        String s = addressesActivity.searchEdit.getEditableText().toString();
        // Only a non-empty typed address is submitted. Otherwise a short toast asks for one.
        if(s != null && s.length() != 0) {
            Intent intent = new Intent(addressesActivity, UploadService.class);
            android.os.Bundle bundle = new Bundle();
            // The service gets upload_type 6 together with the typed address and the currently
            // selected coordinates.
            bundle.putInt("upload_type", 6);
            bundle.putString("address", s);
            bundle.putDouble("longitude", addressesActivity.selectedLongitude);
            bundle.putDouble("latitude", addressesActivity.selectedLatitude);
            intent.putExtras(bundle);
            addressesActivity.startService(intent);
            // The caller receives the same text as shortAddress. This result carries no
            // longAddress.
            Bundle bundle1 = new Bundle();
            bundle1.putString("shortAddress", s);
            bundle1.putDouble("latitude", addressesActivity.selectedLatitude);
            bundle1.putDouble("longitude", addressesActivity.selectedLongitude);
            addressesActivity.requestIntent.putExtras(bundle1);
            // -1 is RESULT_OK. The request intent is reused as the result.
            addressesActivity.setResult(-1, addressesActivity.requestIntent);
            addressesActivity.finish();
        } else {
            Toast.makeText(addressesActivity, addressesActivity.getString(R.string.address_empty_notice), 0).show();
        }
    }
}
