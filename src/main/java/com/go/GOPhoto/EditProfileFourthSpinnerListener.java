/*
 * Stores the day chosen in the edit-profile date spinner and centres the selected text at size 14.
 */
package com.go.GOPhoto;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Listener for fourth spinner on the edit profile page
 * 
 */
class EditProfileFourthSpinnerListener implements AdapterView.OnItemSelectedListener {
	final EditProfileActivity activity;
	
	EditProfileFourthSpinnerListener(EditProfileActivity activity){
		this.activity = activity;
	}
	
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		TextView t=(TextView) view;
		t.setTextSize(14);
		// Unlike the year and month listeners, a day choice does not call updateDayOptions; the
		// day list is rebuilt only on year or month changes.
		activity.selectedDay  = t.getText().toString();
		t.setGravity(Gravity.CENTER);
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}

}
