/*
 * Sends a follow request (mode 1) for the row's pictureKey on a background thread.
 */
package com.go.GOPhoto;

import android.os.Looper;

import com.go.connections.FreintManagePost;

class FollowThread extends Thread{
	FollowThread(FollowClickListener listener)
	{
		this.listener = listener;
	}
	@Override
	public void run()
	{
		// Prepares a Looper on this worker thread; getInfo's result is not read.
		Looper.prepare();
        FreintManagePost post = new FreintManagePost(listener.adapter.activity,1, listener.holder.pictureKey);
        post.getInfo();
	}
	final FollowClickListener listener;
}
