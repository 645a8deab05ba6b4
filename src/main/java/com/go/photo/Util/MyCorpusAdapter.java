/*
 * Builds a fixed two-item list of start and theme entries, each with a drawable under PIC, a
 * string under TITLE and an ID of 0 or 1. It wraps the list in a CorpusListAdapter given this
 * object and the context.
 */
package com.go.photo.Util;

import android.content.Context;
import android.widget.BaseAdapter;

import com.go.GOPhoto.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCorpusAdapter
{
	private Context context;

	private CorpusListAdapter adapter;

	List data;

	int color=0;
	public MyCorpusAdapter(Context context)
	{
		super();
		this.context = context;
		// The list is built before the adapter, so it already exists when the adapter receives
		// this object.
		data = this.createItems();
		adapter = new CorpusListAdapter(this, this.context);
		color=this.context.getResources().getColor(R.color.bg_jiangcai);
	}

	private List createItems()
	{
		List lst = new ArrayList();

		Map item = new HashMap();
		item.put("PIC", this.context.getResources().getDrawable(R.drawable.corpus_start_pic));
		item.put("TITLE", this.context.getResources().getString(R.string.corpus_start));
		item.put("ID", 0);
		lst.add(item);

		item = new HashMap();
		item.put("PIC", this.context.getResources().getDrawable(R.drawable.corpus_theme_pic));
		item.put("TITLE", this.context.getResources().getString(R.string.corpus_theme));
		item.put("ID", 1);
		lst.add(item);

		return lst;
	}

	public BaseAdapter getAdapter()
	{
		return adapter;
	}

	public List getmData()
	{
		return data;
	}


}
