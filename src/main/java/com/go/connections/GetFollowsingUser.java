/*
 * Reuses GetFollowsedUser's list handling for a function-6 request with the session id, page size,
 * page number and user id, calling setGetPraise(false) first; getUserlist simply defers to the
 * parent.
 */
package com.go.connections;

import android.content.Context;

import com.go.util.GoPhotoUtil;

public class GetFollowsingUser extends GetFollowsedUser {

	public GetFollowsingUser(Context context, int nUserID, int nPageSize, int nCurrentPage){
		funId = 6;
		this.context = context;
		setGetPraise(false);
		params.put("sid", GoPhotoUtil.getSessionID(context));
		params.put("num", String.valueOf(nPageSize));
		params.put("pn", String.valueOf(nCurrentPage));//当前页
		
		params.put("uid", String.valueOf(nUserID));
	}
	
	@Override
	public Object getUserlist(){
		return super.getUserlist();
	}
}
