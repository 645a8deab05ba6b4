package com.go.GOPhoto;

import android.widget.ImageView;
import android.widget.TextView;

/** 
 * Item holder for text and image view 
 */

final class ItemViewHolder2 {
    
	final FilterActivity activity;
	/**
	 * image and text start null until the owner assigns them.
	 */
	public ImageView image;
	public TextView text;
	
	ItemViewHolder2(FilterActivity activity){
		this.activity = activity;
	}
}
