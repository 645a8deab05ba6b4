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

/**
 * Items are HashMaps with an Integer "type" and a Boolean "selected".
 */
public class ThirdAdapter extends BaseAdapter {	
	private Context context;
	/**
	 * Must be set through setData before the list asks for rows; getCount reads it without a null
	 * check.
	 */
	private ArrayList items;
	// Selects which label set is shown; 1 picks the first set
	private int type;
	public ThirdAdapter(Context context, int type) {
		this.context = context;
		this.type = type;
	}	
	private void bindView(int position, ThirdViewHolder holder) {
		HashMap map = (HashMap)items.get(position);
		// Unboxing throws if "type" or "selected" is missing or of another type.
		int thirdId = (Integer)map.get("type");
		boolean checked = (Boolean)map.get("selected");
		if (checked){ 
			holder.checkIcon.setImageResource(2130837760);
		}
		else
			holder.checkIcon.setImageResource(2130837826);
		// Only ids 1, 2, 4, 5, 6 and 7 are handled. Any other id keeps the icon and label left by
		// the recycled row.
		switch (thirdId) {
		case 1:
			if (checked) {
				holder.typeIcon.setImageResource(2130837823);
			}
			else {
				holder.typeIcon.setImageResource(2130837824);
			}
			if (type == 1) {
				holder.label.setText(2131231104);
			}
			else {
				holder.label.setText(2131231069);
			}
			break;
		case 2:
			if (checked) {
				holder.typeIcon.setImageResource(2130837626);				
			}
			else {
				holder.typeIcon.setImageResource(2130837627);
			}
			if (type == 1) {
				holder.label.setText(2131231103);
			}
			else {
				holder.label.setText(2131231070);
			}
			break;
		case 4:
			if (checked) {
				holder.typeIcon.setImageResource(2130837770);
			}
			else {
				holder.typeIcon.setImageResource(2130837771);
			}
			if (type == 1) {
				holder.label.setText(2131231102);
			}
			else {
				holder.label.setText(2131231036);
			}
			break;
		case 5:
		    if (checked) {
				holder.typeIcon.setImageResource(2130837639);
			} else {
			    holder.typeIcon.setImageResource(2130837640);
			}
			if (type == 1) {
				holder.label.setText(2131231105);
			} else {
				holder.label.setText(2131231071);
			}
			break;
		case 6:
			if (checked) {
				holder.typeIcon.setImageResource(2130837820);
			}
			else {
				holder.typeIcon.setImageResource(2130837821);
			}
			if (type == 1) {
				holder.label.setText(2131231106);
			}
			else {
				holder.label.setText(2131231133);
			}
			break;
		case 7:
			if (checked) {
				holder.typeIcon.setImageResource(2130837802);
			}
			else {
				holder.typeIcon.setImageResource(2130837803);
			}
			if (type == 1) {
				holder.label.setText(2131231143);
			}
			else {
				holder.label.setText(2131231142);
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
			view = LayoutInflater.from(context).inflate(2130903086, null);
			holder = new ThirdViewHolder(this);
			holder.checkIcon = (ImageView)view.findViewById(2131100027);
			holder.typeIcon = (ImageView)view.findViewById(2131100028);
			holder.label = (TextView)view.findViewById(2131100029);
			view.setTag(holder);					
		} 
		else {
			holder = (ThirdViewHolder)view.getTag();
		}
			
		bindView(position, holder);
		
		// The background depends on position: first, last or middle. A single item gets the
		// first-row background.
		if (position == 0) {
		   view.setBackgroundResource(2130837574);
        } else if(position == items.size() - 1) {
           view.setBackgroundResource(2130837572);
        } else {
           view.setBackgroundResource(2130837573);
        }
		return view;
	}
	
	public void setData(ArrayList items) {
		this.items = items;
	}

}
