/*
 * Fills the emoticon picker grid with one ImageView per drawable in resourceIds, 17 in all. Each
 * position is used as both the item and the id. The order matches the indexes
 * CommentActivity.getEmotion maps to titles and icons, so position n here and index n there name
 * the same emoticon.
 */
package com.go.GOPhoto;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class CommentActivity$ImageAdapter extends BaseAdapter {
		   
		final CommentActivity activity;
		private Context context;
		private Integer[] resourceIds = {R.drawable.sina_notify_eeh, R.drawable.sina_notify_eh,
				R.drawable.sina_notify_yiw, R.drawable.sina_notify_cn, R.drawable.sina_notify_bs,
				R.drawable.sina_notify_xl, R.drawable.sina_notify_cs, R.drawable.sina_notify_hem,
				R.drawable.sina_notify_xk, R.drawable.sina_notify_kx, R.drawable.sina_notify_shq,
				R.drawable.sina_notify_xh, R.drawable.sina_notify_sk, R.drawable.sina_notify_ny,
				R.drawable.sina_notify_am, R.drawable.sina_notify_kq, R.drawable.sina_notify_bt};
		 
		public CommentActivity$ImageAdapter(CommentActivity activity, Context context) {
		    this.activity = activity;
		    this.context = context;
		}

		public int getCount() {
		    return resourceIds.length;
		}

		public Object getItem(int position) {
		    return position;
		}

		public long getItemId(int position) {
		    return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
		    ImageView imageView;
		    if (convertView == null) {
		        imageView = new ImageView(context);
		        // The cell size comes from activity.iconSize at the moment a cell is first made;
		        // for example, 40 gives 45-pixel squares. Recycled cells keep the size they were
		        // made with.
		        imageView.setLayoutParams(new AbsListView.LayoutParams(activity.iconSize + 5, activity.iconSize + 5));
		        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		    } 
		    else {
		        imageView = (ImageView) convertView;
		    }

		    imageView.setImageResource(resourceIds[position]);
		    return imageView;
		}

	}
