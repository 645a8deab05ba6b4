/*
 * Caches a row's type icon, label and check icon for a ThirdAdapter, so recycled rows can be
 * filled again directly.
 */
package com.go.photo.Util;

import android.widget.ImageView;
import android.widget.TextView;

final class ThirdViewHolder {

	final ThirdAdapter adapter;
	
	ThirdViewHolder(ThirdAdapter _adapter){
		this.adapter = _adapter;
	}
	
	ImageView typeIcon;
	TextView label;
	ImageView checkIcon;
}
