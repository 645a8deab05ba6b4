/*
 * Shows the networks a comment can be forwarded to, one row per HashMap in transfers. Each row's
 * label comes from its "transfer_to" code, and its radio icon and text colour come from
 * "transfer_bool". Rows are inflated once and their views reused through TransferViewHolder. The
 * list is set by setData and read back by getData; getItem returns null, so callers take row data
 * from getData.
 */
package com.go.GOPhoto;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class CommentActivity$TransferAdapter extends BaseAdapter {
		
		private LayoutInflater inflater;
		/**
		 * Must be set with setData before the list is attached, since getCount reads its size.
		 */
		private List transfers;
		final CommentActivity activity;
		
		public CommentActivity$TransferAdapter(CommentActivity activity, Context context) {
			this.activity = activity;
			inflater = LayoutInflater.from(context);
		}

		public int getCount() {
		    return transfers.size();
		}
		
    	public List getData() {
    		return transfers;
    	}

		public Object getItem(int position) {
		    return null;
		}

		public long getItemId(int position) {
		    return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			CommentActivity$TransferAdapter$TransferViewHolder holder;
			if(convertView == null) {
				holder = new CommentActivity$TransferAdapter$TransferViewHolder(this);
				convertView = inflater.inflate(R.layout.transfer, null);
				holder.icon = (ImageView)convertView.findViewById(R.id.transfer_icon);
				holder.label = (TextView)convertView.findViewById(R.id.transfer_text);
				convertView.setTag(holder);
			}
			else {
				holder = (CommentActivity$TransferAdapter$TransferViewHolder)convertView.getTag();
			}
			
			HashMap map = (HashMap)transfers.get(position);
			// Both keys must be present, because unboxing a missing "transfer_to" or
			// "transfer_bool" throws.
			int to = (Integer)map.get("transfer_to");
			boolean checked = (Boolean)map.get("transfer_bool");
			
			// Codes follow addTransferTargets: 1 twitter, 2 facebook, 4 sina, 5 flickr, 6 tumblr,
			// 7 tencent. Any other code leaves the label as it was, which on a recycled row is the
			// previous row's text.
			switch (to) {
			case 1:
				holder.label.setText(R.string.transfer_tw);
				break;
			case 2:
				holder.label.setText(R.string.transfer_fb);
				break;
			case 4:
				holder.label.setText(R.string.transfer_sina);
				break;
			case 5:
				holder.label.setText(R.string.transfer_flickr);
				break;
			case 6:
				holder.label.setText(R.string.transfer_tumblr);
				break;
			case 7:
				holder.label.setText(R.string.transfer_tencent);
				break;

			default:
				break;
			}
			
			
			// Checked rows show the selected radio icon with black text; unchecked rows show the
			// off icon with grey text.
			if(checked) {
				holder.icon.setImageResource(R.drawable.prefs_rb_sel);
				holder.label.setTextColor(Color.BLACK);
			}
			else {
				holder.icon.setImageResource(R.drawable.prefs_rb_off);
				holder.label.setTextColor(0xff565656);
			}
			
			return convertView;
		}
		
		public void setData(List data) {
			this.transfers = data;
		}
		
	}
