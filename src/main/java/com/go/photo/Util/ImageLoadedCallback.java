/*
 * Receives each image the async loader finishes and shows it in the history list's image view
 * whose tag equals the image tag; if no view carries that tag, the image is dropped.
 */
package com.go.photo.Util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.go.util.AsyncImageLoader;

class ImageLoadedCallback implements AsyncImageLoader.ImageCallback{
	ImageLoadedCallback(UserHistoryAdapter _adapter){historyAdapter = _adapter;}
	
	final UserHistoryAdapter historyAdapter;
	
	   public void imageLoaded(Drawable imgDrawable, String imgTag) {
		   ImageView imageViewByTag = (ImageView) historyAdapter.listView.findViewWithTag(imgTag);
	        if (imageViewByTag != null) {
	        	imageViewByTag.setImageDrawable(imgDrawable);
	        }
	   }
}
