/*
 * Puts a loaded image into the recommend-list row whose ImageView is tagged with that image's URL.
 * If no view carries the tag any more, for example after the row was recycled, the image is
 * dropped.
 */
package com.go.photo.Util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.go.util.AsyncImageLoader;

class RecommendImageCallback implements AsyncImageLoader.ImageCallback {
	
	final RecommendAdapter adapter;
	
	RecommendImageCallback(RecommendAdapter _adapter){
		this.adapter = _adapter;
	}
	
	public void imageLoaded(Drawable drawable, String encodeURL) {
		ImageView img = (ImageView) this.adapter.listView.findViewWithTag(encodeURL);
		if (img != null) {
			img.setImageDrawable(drawable);
		}
	}

}
