/*
 * Shows a loaded grid image and hides that cell's progress bar, but only while the cell still
 * belongs to the same URL.
 */
package com.go.photo.Util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.go.util.AsyncImageLoader;

class ImageAdapterImageCallback implements AsyncImageLoader.ImageCallback {
  final ImageAdapter adapter;
  final ProgressBar progressBar;
  final ImageView photo;
  
  ImageAdapterImageCallback(ImageAdapter adapter, ProgressBar progressBar, ImageView photo) {
    this.adapter = adapter;
    this.progressBar = progressBar;
    this.photo = photo;
  }
  
  public void imageLoaded(Drawable drawable, String url) {
    ImageView imageview = (ImageView) adapter.gridView.findViewWithTag(url);
    // Both checks must pass: some view in the grid still holds the URL, and the photo captured for
    // this request still carries it. A reused cell therefore keeps its spinner rather than another
    // URL's image.
    if(imageview != null && url.equals(photo.getTag())) {
      progressBar.setVisibility(View.GONE);
      photo.setVisibility(View.VISIBLE);
      photo.setImageDrawable(drawable);
    }
  }
}
