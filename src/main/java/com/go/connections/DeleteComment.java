/*
 * Sends a function-31 request carrying the session id and a comment id; getStatus simply defers to
 * PraisePost.
 */
package com.go.connections;

import android.content.Context;

import com.go.util.GoPhotoUtil;

public class DeleteComment extends PraisePost {

	public DeleteComment(Context context, String comid){
		funId = 31;
		this.context = context;
		params.put("sid", GoPhotoUtil.getSessionID(context));
		params.put("comid", comid);
	}
	
	@Override
	public Object getStatus(){
		return super.getStatus();
	}
}
