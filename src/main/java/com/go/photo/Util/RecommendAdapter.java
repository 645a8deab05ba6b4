/*
 * Binds rows of recommended users, each a HashMap with string keys, into a row layout with an
 * avatar, a name, a follow button, up to four photos and a description line. getView reuses
 * inflated rows through a holder kept as the view's tag. It asks AsyncImageLoader for each image,
 * passing a callback built on this adapter, and attaches new click listeners that carry the row
 * position or user id. The count and items come from the data field rather than the superclass
 * list, so setData changes what is shown. The list view and status listener are only stored in
 * package fields.
 */
package com.go.photo.Util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.go.util.AsyncImageLoader;

import java.util.HashMap;
import java.util.List;
import com.go.GOPhoto.R;

public class RecommendAdapter extends ArrayAdapter {

	 /**
	  * Backing rows. Each element must be a HashMap with String values for icon, userid, status,
	  * name, imgsize, des and img1, plus img2 to img4 and Integer img_id1 to img_id4 as far as
	  * imgsize reaches.
	  */
	 List data;
	 private AsyncImageLoader imageLoader;
	 ListView listView;
	 StatusListener statusListener;
	 Activity activity;
	
	public RecommendAdapter(Activity activity, List data, ListView listVIew, StatusListener listener) {
		super(activity, 0, data);
		this.data = data;
		this.listView = listVIew;
		this.activity = activity;
		imageLoader = new AsyncImageLoader(activity.getApplicationContext());
		statusListener = listener;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows. getItem has no such guard and expects a list to be set.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Read from data, so a list given to setData is the one shown.
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when rows before it are added or
		// removed.
		return position;
	}


	@Override
	public View getView(int position, View view, ViewGroup parent) {	
		
		RecommendViewHolder holder;
		// Only a new row is inflated and wired into a holder; a recycled row brings its holder
		// back through getTag.
		if (view == null) {
			holder = new RecommendViewHolder(this);
			view = activity.getLayoutInflater().inflate(R.layout.layout_recommend_item, null);
			holder.avatar = (ImageView)view.findViewById(R.id.icon);
			holder.name = (TextView)view.findViewById(R.id.name);
			holder.button = (Button)view.findViewById(R.id.follow);
			holder.photo = (ImageView)view.findViewById(R.id.img1);
			holder.bigPhoto = (ImageView)view.findViewById(R.id.img2);
			holder.smallPhoto = (ImageView)view.findViewById(R.id.img3);
			holder.badge = (ImageView)view.findViewById(R.id.img4);
			holder.time = (TextView)view.findViewById(R.id.des);
			view.setTag(holder);				
		}
		else
		{
			holder = (RecommendViewHolder)view.getTag();
		}
		
		// The URL is stored as the avatar's tag before loading. When the loader returns null the
		// image is cleared, so a reused row does not keep the previous row's avatar.
		String imageUrl = (String)(((HashMap<String, Object>)getItem(position))).get("icon");
		holder.avatar.setTag(imageUrl);
		Drawable cachedImage = imageLoader.loadAvatarDrawable(imageUrl, 1, false, new RecommendImageCallback(this));
        if (cachedImage != null) {
        	holder.avatar.setImageDrawable(cachedImage);
        } else {
        	holder.avatar.setImageDrawable(null);
        }
		holder.avatar.setFocusable(true);
		
		String userId = (String)((HashMap<String, Object>)data.get(position)).get("userid");
		// status is parsed from a String, so a missing or non-numeric value throws here, outside
		// the try below.
		int status = Integer.valueOf((String)((HashMap<String, Object>)data.get(position)).get("status"));
		
		holder.avatar.setOnClickListener(new RecommendFocusPosClickListener(this, position, userId));
		
		holder.name.setText((String)((HashMap<String, Object>)data.get(position)).get("name"));
		holder.name.setOnClickListener(new RecommendFocusClickListener(this, userId));
		
		// Zero shows the focus label and drawable; any other number shows the following label with
		// the unfocus drawable.
		if (status == 0) {
			holder.button.setText(R.string.focus);
			holder.button.setBackgroundResource(R.drawable.focus);
		}
		else {
			holder.button.setText(R.string.following);
			holder.button.setBackgroundResource(R.drawable.unfocus);
		}
		holder.button.setOnClickListener(new RecommendFollowToggleListener(this, position, holder.button, userId));
		
		// imgsize sets how many photos show. For example, 1 shows only photo, 3 shows photo,
		// bigPhoto and smallPhoto with badge hidden, and 4 or more shows all four.
		int imgSize = Integer.valueOf((String)((HashMap<String, Object>)data.get(position)).get("imgsize"));
		
		// Set on every bind, since a recycled row keeps the visibility left by its previous row.
		holder.photo.setVisibility(View.VISIBLE);
		holder.bigPhoto.setVisibility(View.GONE);
		holder.smallPhoto.setVisibility(View.GONE);
		holder.badge.setVisibility(View.GONE);
		
		imageUrl = (String)(((HashMap<String, Object>)getItem(position))).get("img1");
		holder.photo.setTag(imageUrl);
		cachedImage = imageLoader.loadAvatarDrawable(imageUrl, 0, false, new RecommendImageCallback2(this));
        if (cachedImage != null) {
        	holder.photo.setImageDrawable(cachedImage);
        } else {
        	holder.photo.setImageDrawable(null);
        }
        
        // A failed Integer cast, or a missing img_id key that fails on unboxing, lands in the
        // catch, which hides only the first photo; any later photo made visible before the failure
        // stays visible.
        try{
        		int imgId1 = (Integer)((HashMap<String, Object>)data.get(position)).get("img_id1");
        		holder.photo.setOnClickListener(new RecommendPicClickListener(this, imgId1));
        		if(imgSize>1){
        			holder.bigPhoto.setVisibility(View.VISIBLE);
        			
        			imageUrl = (String)(((HashMap<String, Object>)getItem(position))).get("img2");
        			holder.bigPhoto.setTag(imageUrl);
        			cachedImage = imageLoader.loadAvatarDrawable(imageUrl, 0, false, new RecommendThumbCallback(this));
                    if (cachedImage != null) {
                    	holder.bigPhoto.setImageDrawable(cachedImage);
                    } else {
                    	holder.bigPhoto.setImageDrawable(null);
                    }
        			
        			int imgId = (Integer)((HashMap<String, Object>)data.get(position)).get("img_id2");
        			holder.bigPhoto.setOnClickListener(new RecommendPicTapListener(this, imgId));
        		}
        		if(imgSize>2){
            		holder.smallPhoto.setVisibility(View.VISIBLE);
            		
            		imageUrl = (String)(((HashMap<String, Object>)getItem(position))).get("img3");
            		holder.smallPhoto.setTag(imageUrl);
            		cachedImage = imageLoader.loadAvatarDrawable(imageUrl, 0, false, new RecommendPhotoCallback(this));
                    if (cachedImage != null) {
                    	holder.smallPhoto.setImageDrawable(cachedImage);
                    } else {
                    	holder.smallPhoto.setImageDrawable(null);
                    }
            		
            		int imgId = (Integer)((HashMap<String, Object>)data.get(position)).get("img_id3");
        			holder.smallPhoto.setOnClickListener(new RecommendPicOpenListener(this, imgId));
        		}
        		if(imgSize>3){
            		holder.badge.setVisibility(View.VISIBLE);
            		
            		imageUrl = (String)(((HashMap<String, Object>)getItem(position))).get("img4");
            		holder.badge.setTag(imageUrl);
            		cachedImage = imageLoader.loadAvatarDrawable(imageUrl, 0, false, new RecommendAvatarCallback(this));
                    if (cachedImage != null) {
                    	holder.badge.setImageDrawable(cachedImage);
                    } else {
                    	holder.badge.setImageDrawable(null);
                    }
                    
            		int imgId = (Integer)((HashMap<String, Object>)data.get(position)).get("img_id4");
        			holder.badge.setOnClickListener(new RecommendPicViewListener(this, imgId));
        		}
        }
        catch(Exception e){holder.photo.setVisibility(View.GONE);}
		
		 // The des value must be non-null. An empty string hides the description line; any other
		 // text is shown.
		 if (((HashMap<String, Object>)data.get(position)).get("des").equals("")) {
			holder.time.setVisibility(View.GONE);
		} else {		
			holder.time.setVisibility(View.VISIBLE);
			holder.time.setText((String)((HashMap<String, Object>)data.get(position)).get("des"));
		}
		return view;
	}
	
	public List getmData() {
		return data;
	}
	
	/**
	 * No refresh is triggered here. The superclass still holds the list given to the constructor,
	 * so only this class's overridden count and item methods see the new list.
	 */
	public void setData(List mData) {
		data = mData;
	}
}
