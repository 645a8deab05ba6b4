/*
 * Lists pending uploads, each a WeakHashMap holding a thumbnail Bitmap and an Integer status, in
 * rows with a progress bar, two image buttons, a status text and the thumbnail. The context must
 * be a SubscribeActivity, because getView casts it to inflate rows and to hand it to the button
 * listeners. The status is compared with that activity's constants. setData must be called before
 * the list is shown, since items starts null.
 */
package com.go.photo.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.go.GOPhoto.SubscribeActivity;

import java.util.List;
import java.util.WeakHashMap;
import com.go.GOPhoto.R;

public class UploadAdapter extends BaseAdapter {
	private Context context;
	private List items;
	
	public UploadAdapter(Context context) {		
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	public List getData() {
		return items;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UploadViewHolder holder;
		SubscribeActivity act = (SubscribeActivity)context;
		if (convertView == null) {
			holder = new UploadViewHolder(this);
			convertView = act.getLayoutInflater().inflate(R.layout.layout_upload_item, null);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.upload_bar);
			// The spinner drawable is set once at inflation and stays with the reused holder.
			holder.progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.loading_spin_w));
			holder.retryButton = (ImageButton) convertView.findViewById(R.id.del_btn);
			holder.deleteButton = (ImageButton)convertView.findViewById(R.id.reup_btn);
			holder.statusText = (TextView) convertView.findViewById(R.id.upload_text);
			holder.thumbView = (ImageView)convertView.findViewById(R.id.upload_thumbnail);
			convertView.setTag(holder);
			
		}else{
			holder = (UploadViewHolder)convertView.getTag();
		}
		// A clickable row takes the touch itself, so the ListView's own item-click handling does
		// not fire for these rows.
		convertView.setFocusable(true);
		convertView.setClickable(true);
		// A missing thumbnail gives a null Bitmap, which clears the image. A missing status fails
		// when it is unboxed below.
		Bitmap bmImg = (Bitmap)((WeakHashMap<String, Object>)items.get(position)).get("upload_thumbnail");
		holder.thumbView.setImageBitmap(bmImg);
		
		// Waiting shows retry only. Uploading and sharing show only progress. Any other status
		// shows retry and delete without progress.
		int status = (Integer)((WeakHashMap<String, Object>)items.get(position)).get("upload_status");		
		// Every branch sets all three control visibilities, so a recycled row never keeps the
		// previous row's buttons.
		if (status == SubscribeActivity.UPLOAD_WAITING) {
			holder.statusText.setText(context.getString(R.string.uploadwaiting));
			holder.progressBar.setVisibility(View.GONE);
			holder.retryButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setVisibility(View.GONE);
		}
		else if (status == SubscribeActivity.UPLOAD_ING) {
			holder.statusText.setText(context.getString(R.string.uploadtogophotos));
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.deleteButton.setVisibility(View.GONE);			
			holder.retryButton.setVisibility(View.GONE);
		}
		else if (status == SubscribeActivity.UPLOAD_SHARE) {
			holder.statusText.setText(context.getString(R.string.uploadtoshare));
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.deleteButton.setVisibility(View.GONE);			
			holder.retryButton.setVisibility(View.GONE);
		}
		else {
			holder.statusText.setText(context.getString(R.string.uploadtogophotofailed));
			holder.progressBar.setVisibility(View.GONE);
			holder.retryButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setVisibility(View.VISIBLE);	
			
		}	
		// Listeners are rebuilt on every bind so they match the current row. The one on
		// retryButton gets the position; the one on deleteButton gets only the adapter and
		// activity.
		holder.retryButton.setOnClickListener(new UploadCancelClickListener(this, act, position));
		
		holder.deleteButton.setOnClickListener(new UploadRetryClickListener(this, act));		
		return convertView;
	}
	
	public void setData(List items) {
		this.items = items;
	}

}
