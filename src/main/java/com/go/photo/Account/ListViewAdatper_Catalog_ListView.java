/*
 * Adapter that shows a list of strings set through setCatalogTypes, one row per string. Rows 3 and
 * 6 are styled as grey titles without an icon; other rows get an arrow icon and a first, middle or
 * last background. getCount records the last index, and getView later reads it to pick the
 * background. The list is null until setCatalogTypes runs, so getCount and getView throw if it is
 * never called.
 */
package com.go.photo.Account;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.go.GOPhoto.R;

import java.util.ArrayList;

public class ListViewAdatper_Catalog_ListView  extends BaseAdapter{
    private ArrayList<String> catalogTypes = null;
	private LayoutInflater inflater = null; 	
	private Context context = null;
	/**
	 * This is set only in getCount, so getView depends on getCount having run on the current list.
	 * For example, 8 items give lastIndex 7.
	 */
	private int lastIndex = 0;
	public ListViewAdatper_Catalog_ListView(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public int getCount(){
		
		lastIndex = catalogTypes.size() - 1;
		return catalogTypes.size();
	}
	
	/**
	 * This returns the position itself, not the string at that position.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent){
		CatalogViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.account_category, null);
			// The holder keeps the found views in the row's tag, so recycled rows skip
			// findViewById.
			holder = new CatalogViewHolder(this);
			
			holder.label = (TextView) convertView.findViewById(R.id.lable_catalog);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon_catalog);

			convertView.setTag(holder);
		} else {
			holder = (CatalogViewHolder) convertView.getTag();
		}
		final String currentItem = catalogTypes.get(position);
		
		holder.label.setText(currentItem);
		
		// Rows 3 and 6 are group titles
		if(position == 3 || position == 6){
			holder.label.setTextColor(0xFF565656);
			holder.label.setTextSize(18);
			holder.icon.setVisibility(ImageView.GONE);
			convertView.setClickable(true);
			convertView.setFocusable(true);
			convertView.setBackgroundResource(R.drawable.group_title);
		}
		else{ 
			// Each branch resets color, size, icon visibility and background, since convertView
			// may last have been used for the other kind of row.
			holder.label.setTextColor(Color.BLACK);
			holder.label.setTextSize(20);
			convertView.setClickable(false);
			convertView.setFocusable(false);
			holder.icon.setVisibility(ImageView.VISIBLE);
			Drawable d = convertView.getResources().getDrawable(R.drawable.accountsetting_item_arrow);
			holder.icon.setImageDrawable(d);
			// The last-row check comes before the position-0 check. In a one-item list lastIndex
			// is 0, so row 0 gets the last-element background. If lastIndex is 3 or 6, the title
			// branch wins instead.
			if(lastIndex == position){
				convertView.setBackgroundResource(R.drawable.hor_lastelement_bg);
			}
			else if(position == 0 ){
				convertView.setBackgroundResource(R.drawable.hor_firstelement_bg);
			}
			else{
				convertView.setBackgroundResource(R.drawable.hor_itemelement_bg);
			}
		}
		return convertView;
	}
	public void setCatalogTypes(ArrayList<String> catalogType)
	{
		this.catalogTypes = catalogType;
	}
}
