/*
 * Counts the characters in the profile introduction box on every change and shows the count in the
 * hint, red when over the limit.
 */
package com.go.GOPhoto;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * 
 * Listener for the counting numbers of characters user typed into the text box
 * 
 */
class EditProfileTextWatcher implements TextWatcher{
	
	final EditProfileActivity activity;
	
	EditProfileTextWatcher(EditProfileActivity activity){
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
		
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The length is read from introEdit itself rather than from s, so this watcher is tied to
		// that field.
		int length = activity.introEdit.getText().length();
		// The limit is inclusive: 100 characters stay grey, 101 turn the count red.
		if (length > 100) {
			activity.introHint.setTextColor(Color.RED);
		} else {
			activity.introHint.setTextColor(Color.rgb(86, 86, 86));
		}
		activity.introHint.setText(String.valueOf(length));
	}

}
