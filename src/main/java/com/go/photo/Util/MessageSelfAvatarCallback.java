/*
 * Shows an asynchronously loaded avatar in whichever view in the adapter's list still carries the
 * image URL as its tag.
 */
package com.go.photo.Util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.go.util.AsyncImageLoader;

class MessageSelfAvatarCallback implements AsyncImageLoader.ImageCallback {
  final MessageSelfAdapter adapter;
  
  MessageSelfAvatarCallback(MessageSelfAdapter adapter) {
    this.adapter = adapter;
  }
  
  public void imageLoaded(Drawable drawable, String url) {
    ImageView imageview = (ImageView) adapter.listView.findViewWithTag(url);
    // A null lookup means no view holds that URL now, so nothing is drawn.
    if(imageview != null)
      imageview.setImageDrawable(drawable);
  }
}
