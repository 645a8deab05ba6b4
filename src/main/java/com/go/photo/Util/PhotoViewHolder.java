/*
 * Caches the views of one photo row that has three photo slots, each with its own layout, image
 * view and progress bar. The first slot's fields have no suffix and the other two end in 2 and 3.
 */
package com.go.photo.Util;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * cache view
 *
 */
final class PhotoViewHolder {

    final PhotoAdapter adapter;

    PhotoViewHolder(PhotoAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    
    public RelativeLayout layout;
    public ImageView photoView;
    public ProgressBar progressBar;
    
    public RelativeLayout layout2;
    public ImageView photoView2;
    public ProgressBar progressBar2;
    
    public RelativeLayout layout3;
    public ImageView photoView3;
    public ProgressBar progressBar3;
}
