/*
 * Fills each list row with up to three photos, read from the row's HashMap under leftimg, midimg
 * and rightimg, with picture ids under left_pic_id, mid_pic_id and right_pic_id. Every slot
 * follows the same steps. Its image view is tagged with its URL and switched to the spinner. A
 * null URL then blanks the cell. Otherwise the shared AsyncImageLoader is asked for the drawable:
 * one that comes back is shown at once, and if none does the spinner stays up and the slot's bar
 * and view go to a callback. Each filled slot also gets a click listener carrying its picture id.
 */
package com.go.photo.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.go.util.AsyncImageLoader;

import java.util.HashMap;
import java.util.List;
import com.go.GOPhoto.R;

public class PhotoAdapter extends ArrayAdapter {
	/**
	 * One loader, built on the application context, serves all three slots of every row.
	 */
	private AsyncImageLoader imageLoader;
	List items;
	Context context;
	ListView listView;

	/**
	 * Resource id 0 is passed because getView inflates layout_location_photo_item itself and never
	 * uses ArrayAdapter's default view creation.
	 */
	public PhotoAdapter(Activity activity, List items, ListView listView) {
		super(activity, 0, items);
		this.items = items;
		this.listView = listView;
		this.context = activity;
		imageLoader = new AsyncImageLoader(activity.getApplicationContext());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Activity activity = (Activity) getContext();
		PhotoViewHolder holder;

		// A fresh row gets a holder with all nine views looked up once and stored as the tag; a
		// recycled row reads that holder back, so the lookups are not repeated.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.layout_location_photo_item, null);
			holder = new PhotoViewHolder(this);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.leftitem);
			holder.photoView = (ImageView) holder.layout.findViewById(R.id.leftlocationphoto);
			holder.progressBar = (ProgressBar) holder.layout.findViewById(R.id.leftloadingBar);
			holder.progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.loading_spin_w));
			holder.layout2 = (RelativeLayout) convertView.findViewById(R.id.miditem);
			holder.photoView2 = (ImageView) holder.layout2.findViewById(R.id.midlocationphoto);
			holder.progressBar2 = (ProgressBar) holder.layout2.findViewById(R.id.midloadingBar);
			holder.progressBar2.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.loading_spin_w));
			holder.layout3 = (RelativeLayout) convertView.findViewById(R.id.rightitem);
			holder.photoView3 = (ImageView) holder.layout3.findViewById(R.id.rightlocationphoto);
			holder.progressBar3 = (ProgressBar) holder.layout3.findViewById(R.id.rightloadingBar);
			holder.progressBar3.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.loading_spin_w));
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}
		
		//Set the clickable
		convertView.setClickable(true);

		//1st image
		String photoUrl = (String) ((HashMap) getItem(position)).get("leftimg");
		// Records the URL this view is now bound to; a recycled row gets the new row's URL here.
		holder.photoView.setTag(photoUrl);
		ImageView imgView = holder.photoView;
		ProgressBar progressBar = holder.progressBar;
		// Start in the loading state before the cache check, since a recycled row may still show
		// the previous row's picture.
		imgView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		
		// A null URL leaves the cell blank: white background, with both image and spinner hidden.
		if (photoUrl == null) {
			holder.layout.setBackgroundColor(Color.WHITE);
			holder.photoView.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.GONE);
		} else {
			holder.layout.setBackgroundResource(R.drawable.hot_frame);
			// A non-null return is shown at once; on null the spinner stays up and the load is
			// left to the callback.
			Drawable cachedImage = imageLoader.loadAvatarDrawable(photoUrl, 0,false,new PhotoProgressImageCallbackC(this, progressBar, imgView));
			if (cachedImage != null) {
				holder.progressBar.setVisibility(View.GONE);
				holder.photoView.setVisibility(View.VISIBLE);
				holder.photoView.setImageDrawable(cachedImage);
			}
			
			// The id is unboxed from an Integer, so a row with a leftimg URL must also hold
			// left_pic_id, or this line throws NullPointerException.
			int pic_id = (Integer) ((HashMap) getItem(position)).get("left_pic_id");
			
			holder.photoView.setOnClickListener(new PhotoPicClickListenerC(this, pic_id));
						
		}
		
		//2nd image
		String photoUrl2 = (String) ((HashMap) getItem(position)).get("midimg");
		holder.photoView2.setTag(photoUrl2);
		ImageView imgView2 = holder.photoView2;
		ProgressBar progressBar2 = holder.progressBar2;
		imgView2.setVisibility(View.GONE);
		progressBar2.setVisibility(View.VISIBLE);
		
		if (photoUrl2 == null) {
			holder.layout2.setBackgroundColor(Color.WHITE);
			holder.photoView2.setVisibility(View.GONE);
			holder.progressBar2.setVisibility(View.GONE);
		} else {
			holder.layout2.setBackgroundResource(R.drawable.hot_frame);
			// Same steps as the left slot but with PhotoProgressImageCallbackB; the right slot
			// uses PhotoProgressImageCallback.
			Drawable cachedImage2 = imageLoader.loadAvatarDrawable(photoUrl2, 0,false,new PhotoProgressImageCallbackB(this, progressBar2, imgView2));
			if (cachedImage2 != null) {
				holder.progressBar2.setVisibility(View.GONE);
				holder.photoView2.setVisibility(View.VISIBLE);
				holder.photoView2.setImageDrawable(cachedImage2);
			}
			
			int pic_id = (Integer) ((HashMap) getItem(position)).get("mid_pic_id");
			
			holder.photoView2.setOnClickListener(new PhotoPicClickListenerB(this, pic_id));
		
		}
		
		//3rd image
		String photoUrl3 = (String) ((HashMap) getItem(position)).get("rightimg");
		holder.photoView3.setTag(photoUrl3);
		ImageView imgView3 = holder.photoView3;
		ProgressBar progressBar3 = holder.progressBar3;
		imgView3.setVisibility(View.GONE);
		progressBar3.setVisibility(View.VISIBLE);
		
		if (photoUrl3 == null) {
			holder.layout3.setBackgroundColor(Color.WHITE);
			holder.photoView3.setVisibility(View.GONE);
			holder.progressBar3.setVisibility(View.GONE);
		} else {
			holder.layout3.setBackgroundResource(R.drawable.hot_frame);
			Drawable cachedImage3 = imageLoader.loadAvatarDrawable(photoUrl3, 0,false,new PhotoProgressImageCallback(this, progressBar3, imgView3));
			if (cachedImage3 != null) {
				holder.progressBar3.setVisibility(View.GONE);
				holder.photoView3.setVisibility(View.VISIBLE);
				holder.photoView3.setImageDrawable(cachedImage3);
			}
			
			int pic_id = (Integer) ((HashMap) getItem(position)).get("right_pic_id");
			
			holder.photoView3.setOnClickListener(new PhotoPicClickListener(this, pic_id));
		}

		return convertView;
	}

}
