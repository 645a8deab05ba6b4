/*
 * Sends an unfollow request (mode 2) for the row's pictureKey on a background thread.
 */
package com.go.GOPhoto;

import android.os.Looper;

import com.go.connections.FreintManagePost;

class UnfollowThread extends Thread{
	UnfollowThread(FollowClickListener listener)
	{
		this.listener = listener;
	}
	@Override
	public void run()
	{
		// Prepares a Looper on this worker thread; getInfo's result is not read.
		Looper.prepare();
        FreintManagePost post = new FreintManagePost(listener.adapter.activity,2, listener.holder.pictureKey);
        post.getInfo(); 
	}
	final FollowClickListener listener;
}
