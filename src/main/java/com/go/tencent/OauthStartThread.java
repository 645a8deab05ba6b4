/*
 * Calls requestOauthUrl on its own thread, so the blocking request-token call stays off the UI
 * thread.
 */
package com.go.tencent;

class OauthStartThread extends Thread
{
	final QWeiboOauthActivity activity;
	
	OauthStartThread(final QWeiboOauthActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.requestOauthUrl();
	}
}
