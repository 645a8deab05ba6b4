/*
 * Opens the comment screen in reply mode when a comment row is tapped. If the row is the current
 * user's own, only a toast is shown and nothing opens. Otherwise the picture id, position,
 * ownership flag, commented user, current user id and third-party ids go in as extras with KEY 1.
 */
package com.go.photo.Util;

import com.go.GOPhoto.R;

import android.content.Intent;
import android.view.View;

import com.go.GOPhoto.CommentActivity;
import com.go.GOPhoto.SubscribeActivity;

class OpenReplyListener implements View.OnClickListener
{
	OpenReplyListener(PicItemAdapter _adapter, boolean _isMe, String _picId, int _position, boolean _isOwner,
			String _commentedUser, String _weiboId, String _twitterId, String _facebookId,
			String _flickrId, String _tumblrId, String _tumblrBlogname,String _tencentId)
	{
		adapter = _adapter;
		isMe =_isMe;
		picId = _picId;
		position = _position;
		isOwner =_isOwner;
		commentedUser = _commentedUser;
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
	private final String commentedUser;
	private final String weiboId;
	private final String twitterId;
	private final String facebookId;
	private final String flickrId;
	private final String tumblrId,tencentId;
	private final String tumblrBlogname;
	final int position;
	private final boolean isOwner;
	private final boolean isMe;

	public void onClick(View view)
    {      

    	if(isMe){
			// The toast reuses the own_photo_liked string, the same one the like button shows for
			// the user's own picture.
			adapter.toast.setText(R.string.own_photo_liked);
			adapter.toast.show();
    	}else{
            Intent intent = new Intent();
            intent.putExtra("UID", picId);
            intent.putExtra("ID", position);
            intent.putExtra("single",isOwner);
            intent.putExtra("commentedUser",commentedUser);
            intent.putExtra("curUserId",SubscribeActivity.UserID);
            intent.putExtra("weibo",weiboId);
            intent.putExtra("twitter",twitterId);
            intent.putExtra("facebook",facebookId);
            intent.putExtra("flickr",flickrId);
            intent.putExtra("tumblr",tumblrId);
            intent.putExtra("tumblrname", tumblrBlogname);
            intent.putExtra("tencent", tencentId);
            intent.putExtra("KEY",1);
            // The adapter's update listener is parked in the static ListenerBox field before
            // launching, so the comment screen can report back to this list.
            ListenerBox.picListener = adapter.updateListener;
            intent.setClass(adapter.activity, CommentActivity.class);
            adapter.activity.startActivity(intent);
    	}
    }
}
