/*
 * Reacts to a tap on a filter thumbnail by focusing it, refreshing the preview and starting a
 * MyThread that applies the chosen filter to filteredBitmap, with the progress bar shown.
 */
package com.go.GOPhoto;

import android.view.View;
import android.widget.ImageView;

import com.go.photo.Util.MyAdapterView;

/**
 * Handles event that user clicked on a filter item and starts filtering
 * 
 *
 */
class FilterGalleryItemClickListener implements MyAdapterView.OnItemClickListener{
	final FilterActivity activity;
	
	FilterGalleryItemClickListener(FilterActivity activity){
		this.activity = activity;
	}

	public void onItemClick(MyAdapterView<?> parent, View v, int pos, long id) {
		System.gc();
		// Ignored while a filter runs or when the same item of the same row is tapped again;
		// Filtering is static and shared.
		if ((pos != activity.selectedItem || activity.selectedCategory != activity.previousCategory) && (!FilterActivity.Filtering)) {

			FilterActivity.Filtering = true;
			View view;
			activity.selectedItem = pos;
			activity.previousCategory = activity.selectedCategory;
			// Every visible child gets the unfocused background first, then only the tapped item
			// is given the focus background.
			for (int i = 0; i < parent.getChildCount(); i++) {
				view = parent.getChildAt(i);
				ImageView imageView = (ImageView) view
						.findViewById(R.id.filterImage);
				imageView.setBackgroundDrawable(activity.resources
						.getDrawable(R.drawable.ico_unfocus));
			}

			ImageView imageView = (ImageView) v.findViewById(R.id.filterImage);
			imageView.setBackgroundDrawable(activity.resources
					.getDrawable(R.drawable.ico_focus));

			// A pending currentBitmap is shown once and then dropped; with none pending, the last
			// filteredBitmap is shown.
			if (activity.currentBitmap != null) {
				activity.previewView.setImageBitmap(activity.currentBitmap);
				activity.currentBitmap = null;
			} else {
				activity.currentBitmap = null;
				activity.previewView.setImageBitmap(activity.filteredBitmap);
			}
			long start = System.currentTimeMillis();
			activity.progressBar.setVisibility(View.VISIBLE);
			// The filter id is built as text, not summed: category 0 and position 3 give "13",
			// category 1 and position 12 give "212".
			activity.thread = new MyThread(activity.getApplicationContext()
					, activity.filteredBitmap, ""
					+ (activity.selectedCategory + 1) + pos);
			activity.thread.start();

			long end = System.currentTimeMillis();

		}
	}

}
