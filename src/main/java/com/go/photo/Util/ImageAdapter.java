/*
 * Fills a photo grid from items held as WeakHashMaps containing "img", "pic_id" and an optional
 * "newPhoto" flag. Each bind resets the cell to a loading spinner. A cached image is shown at
 * once; otherwise the loader callback receives the spinner and photo views to update later. The
 * isAssets flag is passed to each load, and tapping a photo passes its "pic_id" to a listener.
 */
package com.go.photo.Util;

import com.go.GOPhoto.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.go.util.AsyncImageLoader;

import java.util.List;
import java.util.WeakHashMap;

public class ImageAdapter extends MyBaseAdapter {

	/**
	 * Read on every getView call, so it should be set before rows are bound.
	 */
	public boolean isAssets = false;
	GridView gridView;
	/** Current context */
	Context context;
	private AsyncImageLoader imageLoader;

	/** Constructor */
	public ImageAdapter(Activity activity, List imageAndTexts, GridView gridView) {
		// Each item returned by getItem is cast to a WeakHashMap below.
		super(activity, 0, imageAndTexts);
		this.gridView=gridView;
		context = activity;
		imageLoader=new AsyncImageLoader(activity.getApplicationContext());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Activity activity = (Activity) getContext();
		ProgressImageHolder holder;
		
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.focus_fragment_details_category_item, null);
			holder=new ProgressImageHolder();
			holder.photo=(ImageView) convertView.findViewById(R.id.photo_content);
			holder.thumb=(ImageView) convertView.findViewById(R.id.photo_new_content);
			holder.progress=(ProgressBar) convertView.findViewById(R.id.photo_content_progress);
			holder.progress.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.loading_spin_w));
			convertView.setTag(holder);
		}else{
			holder=(ProgressImageHolder) convertView.getTag();
		}
		
		String url=(String) ((WeakHashMap<String, ?>) getItem(position)).get("img");
		holder.photo.setTag(url);
		// The loading state is restored on every bind because cells are recycled and may still
		// show a previous image.
		holder.progress.setVisibility(View.VISIBLE);
		holder.photo.setVisibility(View.GONE);
		Drawable cachedImage = imageLoader.loadDrawable(url, 2, isAssets, new ImageAdapterImageCallback(this, holder.progress, holder.photo));
		if(cachedImage != null){
			holder.progress.setVisibility(View.GONE);
			holder.photo.setVisibility(View.VISIBLE);
			holder.photo.setImageDrawable(cachedImage);
		}
		
		// The "new" badge shows only when "newPhoto" is present and true. A missing key or a false
		// value hides it.
		holder.thumb.setVisibility(View.VISIBLE);
		if((((WeakHashMap<String, ?>) getItem(position)).containsKey("newPhoto"))) {
			if( !((Boolean)((WeakHashMap<String, ?>) getItem(position)).get("newPhoto")).booleanValue() ){
				holder.thumb.setVisibility(View.GONE);
			}
		}else {
			holder.thumb.setVisibility(View.GONE);
		}
		
		// "pic_id" must be present as an Integer, or unboxing fails.
		int pid =((Integer) ((WeakHashMap<String, ?>)getItem(position)).get("pic_id")).intValue();
			
		holder.photo.setOnClickListener(new ImageAdapterClickListener(this, pid)
		);
		
		return convertView;
	}
	
	

}
