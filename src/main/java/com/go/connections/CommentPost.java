/*
 * Builds a function-13 request that sends comment text for an image along with an optional uid,
 * and tags itself "CommentPost" through setWhichClass; getStatus defers to PraisePost.
 */
package com.go.connections;

import android.content.Context;

import com.go.util.GoPhotoUtil;

public class CommentPost extends PraisePost {
	
	public CommentPost(Context context, String imgUid, String content, String UID){
		funId = 13;
		this.context = context;
		params.put("sid", GoPhotoUtil.getSessionID(context));
		params.put("num", String.valueOf(1));
		params.put("imguid", imgUid);
		params.put("cont", content);
		// an empty uid is sent as null
		if(UID == null || UID.length() == 0)
			UID = null;
		params.put("uid", UID);
		setWhichClass("CommentPost");
	}
	
	@Override
	public Object getStatus(){
		return super.getStatus();
	}

}
