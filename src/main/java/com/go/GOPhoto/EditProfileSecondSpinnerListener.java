/*
 * Stores the month chosen in the edit-profile date spinner and rebuilds the day choices, styling
 * the selected view.
 */
package com.go.GOPhoto;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Listener for second spinner on the edit profile page
 *
 */

class EditProfileSecondSpinnerListener implements AdapterView.OnItemSelectedListener {

	final EditProfileActivity activity;
	
	EditProfileSecondSpinnerListener(EditProfileActivity activity){
		this.activity = activity;
	}
	
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		TextView t=(TextView) view;
		t.setTextSize(14);
		// selectedMonth must be set before updateDayOptions runs, so the rebuild sees the new
		// month.
		activity.selectedMonth = t.getText().toString();
		activity.updateDayOptions();
		t.setGravity(Gravity.CENTER);
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}

}
