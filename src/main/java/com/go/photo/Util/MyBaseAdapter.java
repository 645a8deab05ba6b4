/*
 * ArrayAdapter over WeakHashMap rows that can find and mark a row by its pending "img1" value.
 * Only the context, resource-id and List constructor sets maps and the main-thread handler, so
 * getPosition and the handler depend on an adapter built that way.
 */
package com.go.photo.Util;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

public class MyBaseAdapter extends ArrayAdapter
{

	public List maps;
	public MyBaseAdapter$MainHandler handler;

	public MyBaseAdapter(Context context, int resource, int textViewResourceId,
			List objects)
	{
		super(context, resource, textViewResourceId, objects);
	}

	public MyBaseAdapter(Context context, int resource, int textViewResourceId)
	{
		super(context, resource, textViewResourceId);
	}

	public MyBaseAdapter(Context context, int textViewResourceId,
			WeakHashMap[] objects)
	{
		super(context, textViewResourceId, objects);
	}

	public MyBaseAdapter(Context context, int textViewResourceId, List objects)
	{
		super(context, textViewResourceId, objects);
		this.maps = objects;
		handler = new MyBaseAdapter$MainHandler(this);
	}

	public MyBaseAdapter(Context context, int resource, int textViewResourceId,
			WeakHashMap[] objects)
	{
		super(context, resource, textViewResourceId, objects);
	}

	public MyBaseAdapter(Context context, int resource)
	{
		super(context, resource);
	}

	// Finds the entry whose "img1" matches and clears that key
	public int getPosition(String img)
	{
		WeakHashMap m;
		String oImg;
		for (Iterator iterator = maps.iterator(); iterator.hasNext();)
		{
			m = (WeakHashMap) iterator.next();
			oImg = (String) m.get("img1");
			// The img argument is the receiver of equals, so a row without "img1" (a null value)
			// simply does not match.
			if (img.equals(oImg))
			{
				int index = maps.indexOf(m);
				WeakHashMap entry = (WeakHashMap) maps.get(index);
				// Once the key is removed, a second message for the same image no longer finds
				// this row.
				entry.remove("img1");
				return index;
			}
		}
		return -1;
	}
}
