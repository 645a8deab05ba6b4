/*
 * Adapter that shows each drawable resource id from the array given to setData as a padded
 * ImageView on a half-transparent grey background, reusing a recycled view when one is offered.
 */
package com.go.photo.merge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ModelsAdapter extends BaseAdapter {
	private Context context;
	private int[] imageIds;
	
	public ModelsAdapter(Context c) {
		context = c;
	}
	/**
	 * imageIds is only set by setData, so that must be called before the adapter is asked for its
	 * count or views.
	 */
	public int getCount() {
		return imageIds.length;
	}
	public int[] getData() {
		return imageIds;
	}
	/**
	 * Items and ids are just the position; the resource ids are read through getData.
	 */
	public Object getItem(int position) {
		return position;
	}
	public long getItemId(int position) {
		return position;
	}
	// Get a View that displays the data at the specified position
	// Return a View for each image ID
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			imageView.setPadding(10, 10, 10, 10);
			imageView.setBackgroundColor(0x80DCDCDC);
		} else {
			imageView = (ImageView) convertView;
		}
		imageView.setImageResource(imageIds[position]);
		return imageView;
	}
	public void setData(int[] imageIds) {
		this.imageIds = imageIds;
	}
	
}
