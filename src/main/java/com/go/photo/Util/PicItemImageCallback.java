package com.go.photo.Util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.go.util.AsyncImageLoader;

class PicItemImageCallback implements AsyncImageLoader.ImageCallback {
  final PicItemAdapter adapter;
  final int position;
  final ProgressBar progressBar;
  final ImageView photo;
  
  /**
   * Progress bar and photo are the views of the row when the load began.
   */
  PicItemImageCallback(PicItemAdapter adapter, int position, ProgressBar progressBar, ImageView photo) {
    this.adapter = adapter;
    this.position = position;
    this.progressBar = progressBar;
    this.photo = photo;
  }
  
  public void imageLoaded(Drawable drawable, String uid) {
    if (position == 1) {
      
    }
    
    // Spinner and photo are swapped only if a view still carries this tag and the captured photo
    // is still that view; otherwise the loaded image is discarded.
    ImageView imageview = (ImageView) adapter.listView.findViewWithTag(uid);
    if (imageview != null && uid.equals(photo.getTag())) {
      progressBar.setVisibility(View.GONE);
      photo.setVisibility(View.VISIBLE);
      photo.setImageDrawable(drawable);
    }
  }
}
