/*
 * Shows a fixed menu of friend-finding sources. Each item is a HashMap with an Integer "type" and
 * a Boolean "selected". bindRow chooses the icon and label by type, and getView chooses a top,
 * middle or bottom row background by position. setData must be called before the list queries the
 * adapter, because getCount reads data directly.
 */
package com.go.photo.Util;

import com.go.GOPhoto.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class LookForFriendsAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Null until setData is called. After that it refers to the caller's list itself.
	 */
	private ArrayList data;
	
	public LookForFriendsAdapter(Context context){
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids equal positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LookForFriendsViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.lookforfriends_item, null);
			holder = new LookForFriendsViewHolder(this);
			// The split line is hidden once, when the row is inflated, and recycled rows keep it
			// hidden.
			convertView.findViewById(R.id.split_line).setVisibility(View.GONE);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.avatar_view);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.name_text);

			convertView.setTag(holder);
		} else {
			holder = (LookForFriendsViewHolder) convertView.getTag();
		}

		bindRow(position, holder);

		// For a list of size 3, positions 0, 1 and 2 get top, middle and bottom. A one-item list
		// gets the top background because position 0 is checked first.
		if(position == 0){
			convertView.setBackgroundResource(R.drawable.row_top);
		}else if(position == data.size() - 1){
			convertView.setBackgroundResource(R.drawable.row_bottom);
		}else{
			convertView.setBackgroundResource(R.drawable.row_middle);
		}
			
		return convertView;
	}

	/**
	 * "type" and "selected" must be present for every item, even type 8, which ignores "selected".
	 * Types with no matching case leave the recycled views unchanged.
	 */
	private void bindRow(int position, LookForFriendsViewHolder holder) {

		HashMap map = (HashMap) data.get(position);

		int itemType = ((Integer) map.get("type")).intValue();
		
		boolean isOn = ((Boolean)map.get("selected")).booleanValue();
		
		switch (itemType) {

		case 1:
			
			if(isOn)
			holder.avatarView.setImageResource(R.drawable.lookforfriends_attitude_active);
			else
			holder.avatarView.setImageResource(R.drawable.lookforfriends_attitude_inactive);
			
			holder.nameText.setText(R.string.friend_from_sinablog);

			break;
		case 2:
			
			if(isOn)
			holder.avatarView.setImageResource(R.drawable.lookforfriends_tencent_active);
			else
			holder.avatarView.setImageResource(R.drawable.lookforfriends_tencent_inactive);

			
			holder.nameText.setText(R.string.friend_from_tencent);

			break;
		case 4:
			
			if(isOn)			
			holder.avatarView.setImageResource(R.drawable.lookforfriends_scan_active);
			else
			holder.avatarView.setImageResource(R.drawable.lookforfriends_scan_inactive);
			
			holder.nameText.setText(R.string.friend_from_scan);

			break;
		case 5:
			
			if(isOn)
			holder.avatarView.setImageResource(R.drawable.browse_type_default);
			else
			holder.avatarView.setImageResource(R.drawable.browse_type_inactive);
			
			holder.nameText.setText(R.string.friend_from_recommend);

			break;
			
		case 6:
			
			if(isOn)
			holder.avatarView.setImageResource(R.drawable.lookforfriends_people_active);
			else
			holder.avatarView.setImageResource(R.drawable.lookforfriends_people_inactive);
			
			holder.nameText.setText(R.string.friend_from_phonecontact);

			break;
			
		case 7:
			
			if(isOn)
			holder.avatarView.setImageResource(R.drawable.lookforfriends_facebook_active);
			else
			holder.avatarView.setImageResource(R.drawable.lookforfriends_facebook_inactive);
			
			holder.nameText.setText(R.string.friend_from_facebook);

			break;
			
		// The search entry has a single icon whatever its selected state.
		case 8:
			
			holder.avatarView.setImageResource(R.drawable.lookforfriends_search);
			
			holder.nameText.setText(R.string.friend_from_search);

			break;

		default:
			break;
		}

	}
	
	/**
	 * Replaces the list the adapter reads, without copying it.
	 */
	public void setData(ArrayList list){
		data = list;
	}
	
}
