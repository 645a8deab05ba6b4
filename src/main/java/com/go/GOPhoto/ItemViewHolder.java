/*
 * Caches one list row's child views, plus the key of the picture the row shows.
 */
package com.go.GOPhoto;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder used for the ListView.
 */
class ItemViewHolder {
    TextView titleText;
    TextView timeText;
    Button actionButton;
    ImageView imageView;
    String pictureKey;
}
