/*
 * Stores the year chosen in the edit-profile date spinner and rebuilds the day choices, styling
 * the selected view.
 */
package com.go.GOPhoto;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Listener for first spinner on the edit profile page
 *
 */
class EditProfileFirstSpinnerListener implements AdapterView.OnItemSelectedListener{
	
	final EditProfileActivity activity;
	
	EditProfileFirstSpinnerListener(EditProfileActivity activity){
		this.activity = activity;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		// The spinner's item view must be a TextView; its text becomes selectedYear before
		// updateDayOptions reads it.
		TextView t=(TextView) view;
		t.setTextSize(14);
		activity.selectedYear = t.getText().toString();
		activity.updateDayOptions();
		t.setGravity(Gravity.CENTER);
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}

}
