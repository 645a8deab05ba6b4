package com.go.connections;

import android.content.Context;

import com.go.util.GoPhotoUtil;

public class RecommendedUsers extends GetFollowsedUser {

	public RecommendedUsers(Context context, String needSessionID,
			int num, int startIndex) {
		funId = 21;
		this.context = context;

		setGetPraise(false);

		func.put("sid", GoPhotoUtil.getSessionID(context));
		func.put("uid", needSessionID);
		func.put("num", num + "");
		func.put("pn", startIndex + "");
	}

	@Override
	public Object getUserlist() {
		return super.getUserlist();
	}

}
