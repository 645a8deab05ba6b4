/*
 * Runs one share upload on a worker thread. It reads "share_type" and "share_content" from the
 * map, calls the matching UploadService upload method, and returns the same map, whose
 * ShareContent now holds the result. Facebook finishes through a callback, so that branch polls
 * until the content reports done or timeoutMillis runs out. If canceled is set by the time the
 * upload returns, the post it just made is deleted again by its status id.
 */
package com.go.util;

import com.go.photo.Util.ShareContent;
import com.go.sina.NetTools;

import java.util.HashMap;
import java.util.concurrent.Callable;

public class UploadService$ThreadPoolTask implements Callable
{
    private boolean canceled;
    final UploadService owner;
    private HashMap params;

    public UploadService$ThreadPoolTask(UploadService servcie, HashMap params)
    {
        owner = servcie;
        this.params = params;
    }

    @Override
    public HashMap call(){
    	long startTime = System.currentTimeMillis();
        if((NetTools.checkNetConnection(owner.getApplicationContext()) >= 1) &&
	    		((System.currentTimeMillis() - startTime) < owner.timeoutMillis)){
    		// The map must hold an Integer under this key. A missing key makes intValue throw a
    		// NullPointerException.
    		int shareType = ((Integer)params.get("share_type")).intValue();
    		ShareContent content = (ShareContent)params.get("share_content");
    		switch (shareType)
    		{
    		case 4:
    			owner.sinaUpload(content);
    			break;
    		case 2:
    			owner.facebookUploadPhoto(content);
    			try
    			{
    				// the Facebook upload finishes through a callback
    				while (!content.getDone() &&
    						((System.currentTimeMillis() - startTime) < owner.timeoutMillis))
    				{
    					// Each pass waits 25000 ms, so with the 150000 ms limit the loop sleeps
    					// about six times at most before giving up.
    					Thread.sleep(25000);
    				}
    			}
    			catch (Exception e)
    			{
	    			e.printStackTrace();
	    		}
    			break;
    		case 1:
    			owner.twitterUpload(content);
    			break;
    		case 5:
    			owner.flickrUpload(content);
    			break;
    		case 7:
    			owner.qWeiboUpload(content);
    			break;
    		case 6:
    			owner.tumblrPhoto(content);
    		}
    		if (canceled){
	    		String statusId = content.getStatus();
	    		String userId = content.getCurUserId();
	    	    // A null status id means there is nothing to remove. Types 2 (Facebook) and 5
	    	    // (Flickr) reach the default case, so their posts are kept even when canceled.
	    	    if(statusId != null){
	    	    	switch (shareType)
	    			{
	    			case 1:{
	    				owner.deleteTwitterStatus(statusId, userId);
	    				break;
	    			}
	    			case 4:{
	    				owner.deleteSinaStatus(statusId, userId);
	    				break;
	    			}
	    			case 7:{
	    				owner.deleteQWeiboStatus(statusId, userId);
	    				break;
	    			}
	    			case 6:{
	    				owner.deleteTumblrPost(statusId, userId);
	    				break;
	    			}
	    			default:{
	    				break;
	    			}
	    			}
	    	    }
    		}
    	}
    	return params;
    }

    public void setCanceled(boolean canceled)
    {
        this.canceled = canceled;
    }
}
