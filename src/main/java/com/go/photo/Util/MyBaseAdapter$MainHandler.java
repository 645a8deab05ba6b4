/*
 * Handles message code 1, whose payload is an image string: it stores that string under "img" in
 * the matching adapter row, then refreshes the list.
 */
package com.go.photo.Util;

import android.os.Handler;
import android.os.Message;

import java.util.WeakHashMap;

public class MyBaseAdapter$MainHandler extends Handler
{

	final MyBaseAdapter adapter;

	public MyBaseAdapter$MainHandler(MyBaseAdapter myBaseAdapter)
	{
		adapter = myBaseAdapter;
	}

	@Override
	public void handleMessage(Message msg)
	{

		super.handleMessage(msg);

		int what = msg.what;

		switch (what)
		{
		case 1:
			String img = (String) msg.obj;
			int index = adapter.getPosition(img);
			if (index != -1)
			{
				WeakHashMap m = (WeakHashMap) adapter
						.getItem(index);
				m.put("img", img);
			}
			// The refresh runs even when no row matched.
			adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}
}
