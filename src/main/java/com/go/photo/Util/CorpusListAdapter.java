/*
 * Renders the corpus rows for a MyCorpusAdapter. The row count and each row's title, text colour
 * and picture all come from that adapter's data list and color field. Each row is a map read by
 * the keys "TITLE" and "PIC".
 */
package com.go.photo.Util;

import com.go.GOPhoto.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

class CorpusListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	final MyCorpusAdapter adapter;

	public CorpusListAdapter(MyCorpusAdapter _adapter, Context context){
		
		super();
		this.adapter = _adapter;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// The count is read from the owner's data list on each call.
		return this.adapter.data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyCorpusViewHolder holder;
		// The layout is inflated and its two child views are cached in a holder only for a new
		// row. A recycled row reuses the holder stored in its tag, so only its text, colour and
		// image are set again.
		if(convertView == null){
			holder = new MyCorpusViewHolder(this.adapter);
			convertView = inflater.inflate(R.layout.my_corpus_content, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.myCorpusContentAvatar);
			holder.label = (TextView) convertView.findViewById(R.id.myCorpusContentText);
			convertView.setTag(holder);
		}
		else{
			holder = (MyCorpusViewHolder) convertView.getTag();
		}
		
		holder.label.setText((String) ((Map)this.adapter.data.get(position)).get("TITLE"));													
		holder.label.setTextColor(this.adapter.color);			

		holder.avatar.setImageDrawable((Drawable)((Map)this.adapter.data.get(position)).get("PIC"));
		return convertView;
	}

}
