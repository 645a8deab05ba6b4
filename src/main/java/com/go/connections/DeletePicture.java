/*
 * Sends a function-30 request carrying the session id and an image uid, and tags itself
 * "DeletePicture" through setWhichClass; getStatus defers to PraisePost.
 */
package com.go.connections;

import android.content.Context;

import com.go.util.GoPhotoUtil;

public class DeletePicture extends PraisePost {

	public DeletePicture(Context context, String imgUid){
		funId = 30;
		this.context = context;
		params.put("sid", GoPhotoUtil.getSessionID(context));
			params.put("imguid", imgUid);
		setWhichClass("DeletePicture");
	}
	
	@Override
	public Object getStatus(){
		return super.getStatus();
	}
}
