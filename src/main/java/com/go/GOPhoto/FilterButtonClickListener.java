/*
 * Click handler that asks the filter activity to show its exit dialog; nothing else happens on
 * click.
 */
package com.go.GOPhoto;

import android.view.View;

/**
 * Shows the exit dialog
 * 
 *
 */
class FilterButtonClickListener implements View.OnClickListener {

	final FilterActivity activity;

	FilterButtonClickListener(FilterActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.showExitDialog();

	}

}
