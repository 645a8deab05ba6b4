/*
 * Requests function 8 with the session id, imguid, num and pn, and reuses GetFollowsedUser's
 * user-list handling with setGetPraise(true); getUserlist only delegates to the parent.
 */
package com.go.connections;

import android.content.Context;

import com.go.util.GoPhotoUtil;

public class GetPraiseImagUsers extends GetFollowsedUser {

	public GetPraiseImagUsers(Context context, int imguid, int num, int pn) {
		super();
		this.funId = 8;
		this.context = context;
		setGetPraise(true);
		params.put("sid", GoPhotoUtil.getSessionID(context));
		params.put("imguid", String.valueOf(imguid));
		params.put("num", String.valueOf(num));
		params.put("pn", String.valueOf(pn));
	}

	@Override
	public Object getUserlist() {
		return super.getUserlist();
	}

}
