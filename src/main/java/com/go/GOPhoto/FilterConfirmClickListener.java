package com.go.GOPhoto;

import android.view.View;
import android.widget.Toast;

import com.go.connections.UploadPicture;

/**
 * Adds the current filter name to the upload filter names and goes on to sharing
 * 
 */
class FilterConfirmClickListener implements View.OnClickListener{
	final FilterActivity activity;
	
	FilterConfirmClickListener(FilterActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		// While a filter is running the user is only told to wait.
		if (FilterActivity.Filtering) {
			Toast.makeText(activity.getApplicationContext(),
					activity.getString(R.string.beautifulWait), Toast.LENGTH_SHORT).show();
		} else {
			// Add temp upload counts
			if ("".equals(UploadPicture.uploadfilterName)) {
				UploadPicture.uploadfilterName = UploadPicture.filterName;
			} else {
				if (!"".equals(UploadPicture.filterName)) {
					UploadPicture.uploadfilterName += "#"
							+ UploadPicture.filterName;
				}
			}
			activity.onShareClicked();
		}
	}
	
}
