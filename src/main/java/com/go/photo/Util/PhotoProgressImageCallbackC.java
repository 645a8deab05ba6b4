package com.go.photo.Util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.go.util.AsyncImageLoader.ImageCallback;

class PhotoProgressImageCallbackC implements ImageCallback {
    final PhotoAdapter adapter;
    final ProgressBar progressBar;
    final ImageView imageView;
    
    PhotoProgressImageCallbackC(PhotoAdapter adapter, ProgressBar bar, ImageView view) {
        super();
        this.adapter = adapter;
        progressBar = bar;
        imageView = view;
    }   
    
    /**
     * The target row is found by its URL tag, so a row recycled to another URL is not found.
     */
    public void imageLoaded(Drawable imageDrawable, String imageUrl) {
        // Set image to ImageView
        ImageView imageViewByTag = (ImageView) adapter.listView.findViewWithTag(imageUrl);
        // Nothing changes if no view carries this tag or the captured image view no longer
        // carries it; the progress bar and image view are the ones captured at creation.
        if (imageViewByTag != null && imageUrl.equals(imageView.getTag())) {
            progressBar.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(imageDrawable);
        }
    }
}
