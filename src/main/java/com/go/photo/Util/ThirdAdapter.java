/*
 * Shows a list of third-party services, one row per HashMap, each with a check icon, a service
 * icon and a label. getView reuses rows through a holder in the view's tag, hands each row to
 * bindView, then picks a rounded background from the row's place in the list. The type given to
 * the constructor chooses the label text for every row. setData must be called before the list is
 * shown, because items starts null and getCount reads its size.
 */
package com.go.photo.Util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import com.go.GOPhoto.R;

public class ThirdAdapter extends BaseAdapter {	
	private Context context;
	private ArrayList items;
	// Selects which label set is shown; 1 picks the first set
	private int type;
	public ThirdAdapter(Context context, int type) {
		this.context = context;
		this.type = type;
	}	
	private void bindView(int position, ThirdViewHolder holder) {
		// Each map must hold an Integer under type and a Boolean under selected; a missing value
		// throws when unboxed.
		HashMap map = (HashMap)items.get(position);
		int thirdId = (Integer)map.get("type");
		boolean checked = (Boolean)map.get("selected");
		if (checked){ 
			holder.checkIcon.setImageResource(R.drawable.selbtn);
		}
		else
			holder.checkIcon.setImageResource(R.drawable.unselbtn);
		// Service ids 1, 2, 4, 5, 6 and 7 each set an enabled or disabled service icon from the
		// selected flag and a label chosen by type. Any other id, such as 3, sets only the check
		// icon.
		switch (thirdId) {
		case 1:
			if (checked) {
				holder.typeIcon.setImageResource(R.drawable.twitter_small);
			}
			else {
				holder.typeIcon.setImageResource(R.drawable.twitter_small_disabled);
			}
			if (type == 1) {
				holder.label.setText(R.string.twAppTip);
			}
			else {
				holder.label.setText(R.string.transferToTwitter);
			}
			break;
		case 2:
			if (checked) {
				holder.typeIcon.setImageResource(R.drawable.facebook_small);				
			}
			else {
				holder.typeIcon.setImageResource(R.drawable.facebook_small_disabled);
			}
			if (type == 1) {
				holder.label.setText(R.string.fbAppTip);
			}
			else {
				holder.label.setText(R.string.transferToFacebook);
			}
			break;
		case 4:
			if (checked) {
				holder.typeIcon.setImageResource(R.drawable.sinaweibo_small);
			}
			else {
				holder.typeIcon.setImageResource(R.drawable.sinaweibo_small_disabled);
			}
			if (type == 1) {
				holder.label.setText(R.string.wbAppTip);
			}
			else {
				holder.label.setText(R.string.transferToWeibo);
			}
			break;
		case 5:
		    if (checked) {
				holder.typeIcon.setImageResource(R.drawable.flickr_small);
			} else {
			    holder.typeIcon.setImageResource(R.drawable.flickr_small_disabled);
			}
			if (type == 1) {
				holder.label.setText(R.string.frAppTip);
			} else {
				holder.label.setText(R.string.transferToFlickr);
			}
			break;
		case 6:
			if (checked) {
				holder.typeIcon.setImageResource(R.drawable.tumblr_small);
			}
			else {
				holder.typeIcon.setImageResource(R.drawable.tumblr_small_disabled);
			}
			if (type == 1) {
				holder.label.setText(R.string.trAppTip);
			}
			else {
				holder.label.setText(R.string.transferToTumblr);
			}
			break;
		case 7:
			if (checked) {
				holder.typeIcon.setImageResource(R.drawable.tencentweibo_small);
			}
			else {
				holder.typeIcon.setImageResource(R.drawable.tencentweibo_small_disabled);
			}
			if (type == 1) {
				holder.label.setText(R.string.qwAppTip);
			}
			else {
				holder.label.setText(R.string.transferToQWeibo);
			}
			break;
		default:	 
			break;		
		}
	}
	
	@Override
	public int getCount() {
		return items.size();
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
	public View getView(int position, View view, ViewGroup parent) {
		ThirdViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.layout_third, null);
			holder = new ThirdViewHolder(this);
			holder.checkIcon = (ImageView)view.findViewById(R.id.checkImg);
			holder.typeIcon = (ImageView)view.findViewById(R.id.thirdIcon);
			holder.label = (TextView)view.findViewById(R.id.thirdText);
			view.setTag(holder);					
		} 
		else {
			holder = (ThirdViewHolder)view.getTag();
		}
			
		bindView(position, holder);
		
		// The first row takes the top background even when it is also the last, so a single row
		// gets top. With three rows the result is top, middle, bottom.
		if (position == 0) {
		   view.setBackgroundResource(R.drawable.circle_list_top);
        } else if(position == items.size() - 1) {
           view.setBackgroundResource(R.drawable.circle_list_bottom);
        } else {
           view.setBackgroundResource(R.drawable.circle_list_middle);
        }
		return view;
	}
	
	/**
	 * Replaces the list without notifying observers, so no refresh is triggered here.
	 */
	public void setData(ArrayList items) {
		this.items = items;
	}

}
