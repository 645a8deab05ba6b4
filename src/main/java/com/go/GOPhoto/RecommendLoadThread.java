/*
 * Background thread that prepares a Looper and then runs the activity's loadUsers off the UI
 * thread.
 */
package com.go.GOPhoto;

import android.os.Looper;

// 下载线程
class RecommendLoadThread extends Thread {
	
	RecommendLoadThread(RecommendActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void run() {
		Looper.prepare();
		activity.loadUsers();
	}
	
	final RecommendActivity activity;
	
}
