/*
 * Runs one comment upload on a worker thread. It reads "comment_type" and "comment_content" from
 * the map, calls the matching UploadService comment method, and returns the same map, with the
 * outcome stored in the CommentContent. With no connection it returns at once and does nothing.
 * Facebook replies through a callback, so that branch polls every 25 s until the content is done
 * or timeoutMillis passes.
 */
package com.go.util;

import com.go.photo.Util.CommentContent;
import com.go.sina.NetTools;

import java.util.HashMap;
import java.util.concurrent.Callable;

 public class UploadService$ThreadPoolTaskCom implements Callable
 {
   final UploadService owner;
   private HashMap params;

 public UploadService$ThreadPoolTaskCom(UploadService serice, HashMap params)
{
	  owner = serice;
	  this.params = params;
	
}

 @Override
 public HashMap call()
 {
     long startTime = System.currentTimeMillis();
     if((NetTools.checkNetConnection(owner.getApplicationContext()) < 1) || 
    		 ((System.currentTimeMillis() - startTime) >= owner.timeoutMillis))
       return params;
     // The type codes match ThreadPoolTask: 1 Twitter, 2 Facebook, 4 Sina Weibo, 5 Flickr, 6
     // Tumblr, 7 Tencent Weibo. Any other value posts nothing.
     int commentType = ((Integer)params.get("comment_type")).intValue();
     CommentContent conment_content = (CommentContent)params.get("comment_content");
     switch (commentType)
     {
     case 4:
    	 owner.sinaComment(conment_content);
    	 break;
     case 2:
       owner.facebookComment(conment_content);
       try
       {
         // the Facebook comment finishes through a callback
         while (!conment_content.getDone() && ((System.currentTimeMillis() - startTime) < owner.timeoutMillis))
         {
           Thread.sleep(25000);
         }
       }
       catch (Exception e)
       {
         e.printStackTrace();
       }
       break;
     case 1:
    	 owner.twitterComment(conment_content);
    	 break;
     case 5:
    	 owner.flickrComment(conment_content);
    	 break;
     case 7:
    	 owner.qWeiboComment(conment_content);
    	 break;
     case 6:
       owner.tumblrReblog(conment_content);
       break;
     default:
    	 break;
     }
     return params;
 }
}
