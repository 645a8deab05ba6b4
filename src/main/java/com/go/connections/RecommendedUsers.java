/*
 * Requests recommended users with funId 21, sending the session id, the given id as uid, page size
 * num and page index pn; GetFollowsedUser's getUserlist parses the reply with praise data turned
 * off.
 */
package com.go.connections;

import android.content.Context;

import com.go.util.GoPhotoUtil;

public class RecommendedUsers extends GetFollowsedUser {

	public RecommendedUsers(Context context, String needSessionID,
			int num, int startIndex) {
		funId = 21;
		this.context = context;

		setGetPraise(false);

		params.put("sid", GoPhotoUtil.getSessionID(context));
		params.put("uid", needSessionID);
		params.put("num", num + "");
		params.put("pn", startIndex + "");
	}

	@Override
	public Object getUserlist() {
		return super.getUserlist();
	}

}
