/*
 * Stores the value chosen in the third edit-profile spinner as thirdSpinnerValue and centres its
 * text at size 14.
 */
package com.go.GOPhoto;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Listener for third spinner on the edit profile page
 * 
 * 
 */
class EditProfileThirdSpinnerListener implements AdapterView.OnItemSelectedListener{
	final EditProfileActivity activity;
	
	EditProfileThirdSpinnerListener(EditProfileActivity activity){
		this.activity = activity;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		TextView t=(TextView) view;
		t.setTextSize(14);
		// The selected view is cast to TextView, so the spinner's adapter must supply TextView
		// items; no dependent options are rebuilt here.
		activity.thirdSpinnerValue = t.getText().toString();

		t.setGravity(Gravity.CENTER);
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}

}
