/*
 * Shows an asynchronously loaded avatar in whichever view in the adapter's list still carries the
 * image URL as its tag.
 */
package com.go.photo.Util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.go.util.AsyncImageLoader;

class FocusMessageAvatarCallback implements AsyncImageLoader.ImageCallback {
  final FocusMessageAdapter adapter;
  
  FocusMessageAvatarCallback(FocusMessageAdapter adapter) {
    this.adapter = adapter;
  }
  
  public void imageLoaded(Drawable drawable, String url) {
    ImageView imageview = (ImageView) adapter.listView.findViewWithTag(url);
    // A null lookup means no view in the list holds that URL now, so the image is dropped.
    if(imageview != null)
      imageview.setImageDrawable(drawable);
  }
}
