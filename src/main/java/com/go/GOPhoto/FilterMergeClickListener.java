package com.go.GOPhoto;

import android.view.View;

import com.go.connections.UploadPicture;

/**
 * Adds the current merge name to the upload merge names, clears the
 * filter name and leaves the merge step
 * 
 * 
 */
class FilterMergeClickListener implements View.OnClickListener{

	final FilterActivity activity;
	FilterMergeClickListener(FilterActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// Merge temp upload counts, only for a montage that discardMerge makes
		if (!activity.allBordersFilled()) {
			// refused: not every border has a picture; discardMerge tells the user so
			activity.discardMerge();
			return;
		} else if ("".equals(UploadPicture.uploadmergeName)) {
			UploadPicture.uploadmergeName = UploadPicture.mergeName;
		} else {
			if (!"".equals(UploadPicture.mergeName)) {
				UploadPicture.uploadmergeName += "#"
						+ UploadPicture.mergeName;
			}
		}
		UploadPicture.filterName = ""; 
		activity.discardMerge();
	}
	
}
