/*
 * Callback for an asynchronous image load that looks up the list view's child tagged with the
 * image URL and gives it the loaded drawable. If no view in the list carries that tag, the
 * drawable is dropped.
 */
package com.go.photo.Util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.go.util.AsyncImageLoader.ImageCallback;

class FocusTagImageCallback implements ImageCallback {
    final FocusMessageAdapter adapter;
    
    FocusTagImageCallback(FocusMessageAdapter adapter) {
        super();
        this.adapter = adapter;
    }   
    
    public void imageLoaded(Drawable imageDrawable, String imageUrl) {
        // Set image to ImageView
        ImageView imageViewByTag = (ImageView) adapter.listView.findViewWithTag(imageUrl);
        if (imageViewByTag != null) {
            imageViewByTag.setImageDrawable(imageDrawable);
        }
    }
}
