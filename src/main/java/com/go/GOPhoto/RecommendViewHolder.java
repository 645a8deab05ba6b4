/*
 * Holds the views of one list row plus a checked flag.
 */
package com.go.GOPhoto;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class RecommendViewHolder {
	boolean checked;
	Button button;
	ImageView imageView;
	TextView subtitleView;
	TextView titleView;
}
