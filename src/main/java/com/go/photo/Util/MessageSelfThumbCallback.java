/*
 * Shows an asynchronously loaded thumbnail in whichever view in the adapter's list still carries
 * its URL as the tag.
 */
package com.go.photo.Util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.go.util.AsyncImageLoader;

class MessageSelfThumbCallback implements AsyncImageLoader.ImageCallback {
  final MessageSelfAdapter adapter;
  
  MessageSelfThumbCallback(MessageSelfAdapter adapter) {
    this.adapter = adapter;
  }
  
  public void imageLoaded(Drawable drawable, String url) {
    ImageView imageview = (ImageView) adapter.listView.findViewWithTag(url);
    // If no view holds that tag, the drawable is discarded.
    if(imageview != null)
      imageview.setImageDrawable(drawable);
  }
}
