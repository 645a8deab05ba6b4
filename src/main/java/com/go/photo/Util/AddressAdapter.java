/*
 * Adapter over a raw List whose elements are HashMaps. Each row shows the "longAddress" value in
 * the name view and the "shortAddress" value in the detail view. setData must supply the list
 * before the list view asks for its count, and getmData returns that same reference.
 */
package com.go.photo.Util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.go.GOPhoto.R;

import java.util.HashMap;
import java.util.List;

public class AddressAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List addrInfo;
	
	public AddressAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// addrInfo stays null until setData runs; calling this before then throws a
		// NullPointerException.
		return addrInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return addrInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.address_item, null);
			holder = new AddressViewHolder(this);
			holder.detailText = (TextView) convertView.findViewById(R.id.address_text_view);
			holder.nameText = (TextView) convertView.findViewById(R.id.address_name_view);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}
		// Each element must be a HashMap whose values are CharSequences; anything else throws a
		// ClassCastException here.
		holder.nameText.setText((CharSequence)((HashMap)addrInfo.get(position)).get("longAddress"));
		holder.detailText.setText((CharSequence)((HashMap)addrInfo.get(position)).get("shortAddress"));
		
		return convertView;
		
	}

	public List getmData() {
		return addrInfo;
	}

	public void setData(List mData) {
		this.addrInfo = mData;
	}

}
