/*
 * Checks the activity's finished flag every 5 s, and sets the flag itself once 120000 ms (2 × 60 ×
 * 1000) have passed since startTime. The timeout can therefore land up to about 5 s late.
 */
package com.go.tencent;

class OauthTimeoutThread extends Thread
{
	final QWeiboOauthActivity activity;
	
	OauthTimeoutThread(QWeiboOauthActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		try
		{
			while(!activity.finished)
			{
				if(System.currentTimeMillis() - activity.startTime > 2 * 60 * 1000)
				{
					activity.finished = true;
				}
				sleep(5 * 1000);
			}
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		
		// Both a failed request token and a finished page load set failed, so either one
		// suppresses the timeout message.
		if(!activity.failed)
		{
			// 3: 超时消息
			activity.handler.sendEmptyMessage(3);
		}
	}
}
