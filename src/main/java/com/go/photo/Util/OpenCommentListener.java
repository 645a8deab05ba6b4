/*
 * Opens the comment screen for one picture when its comment control is tapped. The picture id,
 * list position, ownership flag, current user id and each third-party post id go in as intent
 * extras with KEY 0. OpenReplyListener sends the same set with KEY 1 plus the commented user.
 */
package com.go.photo.Util;

import android.content.Intent;
import android.view.View;

import com.go.GOPhoto.CommentActivity;
import com.go.GOPhoto.SubscribeActivity;

class OpenCommentListener implements View.OnClickListener
{
	OpenCommentListener(PicItemAdapter _adapter, String _picId, int _position, boolean _isOwner,
			String _weiboId, String _twitterId, String _facebookId, String _flickrId,
			String _tumblrId, String _tumblrBlogname, String _tencentId)
	{
		adapter = _adapter;
		picId = _picId;
		position = _position;
		isOwner =_isOwner;
        weiboId = _weiboId;
        twitterId = _twitterId;
        facebookId = _facebookId;
        flickrId = _flickrId;
        tumblrId = _tumblrId;
        tumblrBlogname = _tumblrBlogname;
        tencentId = _tencentId;
	}
	
	final PicItemAdapter adapter;
	private final String picId;
	private final String weiboId;
	private final String twitterId;
	private final String facebookId;
	private final String flickrId;
	private final String tumblrId,tencentId;
    private final String tumblrBlogname;
	final int position;
	private final boolean isOwner;
	
	public void onClick(View view)
    {      
        Intent intent = new Intent();
        intent.putExtra("UID", picId);
        intent.putExtra("ID", position);
        intent.putExtra("single",isOwner);
        intent.putExtra("curUserId",SubscribeActivity.UserID);
        intent.putExtra("weibo",weiboId);
        intent.putExtra("twitter",twitterId);
        intent.putExtra("facebook",facebookId);
        intent.putExtra("flickr",flickrId);
        intent.putExtra("tumblr",tumblrId);
        intent.putExtra("tumblrname", tumblrBlogname);
        intent.putExtra("tencent", tencentId);
        intent.putExtra("KEY",0);
        
        // The adapter's update listener is handed over through the static ListenerBox field before
        // the activity starts, so the comment screen can report changes back to this list. Each
        // opening overwrites it.
        ListenerBox.picListener = adapter.updateListener;
        intent.setClass(adapter.activity, CommentActivity.class);
        adapter.activity.startActivity(intent);
    }
}
