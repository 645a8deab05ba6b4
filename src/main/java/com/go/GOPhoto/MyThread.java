/*
 * Runs the filter named by filterId on a bitmap off the UI thread and posts what 1 to
 * FilterActivity.mainHandler. Its obj is the filtered result, or the string "null of Bitmap" if
 * memory runs out.
 */
package com.go.GOPhoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;

import com.go.photo.base.FilterBase;
import com.go.photo.base.FilterBitmapx1;

public class MyThread extends Thread {
	Bitmap bitmap;
	String filterId;
	Context context;
	
	public MyThread(Context context, Bitmap bitmap, String filterId) {
		this.context = context;
		this.bitmap = bitmap;
		this.filterId = filterId;
	}
	
	@Override
	public void run() {
		Looper.prepare();
		FilterBase myFilter;
		myFilter = new FilterBitmapx1(context);
		Message msg = new Message();
		msg.what = 1;
		try{
		msg.obj = myFilter.filter(bitmap, filterId);
		} catch (OutOfMemoryError e) {
			msg.obj = "null of Bitmap";
		}
		FilterActivity.mainHandler.sendMessage(msg);
	}
}
