/*
 * Searches users by keyword with funId 24, sending the session id, the keyword as key, page size
 * num and page index pn; GetFollowsedUser's getUserlist parses the reply without praise data.
 */
package com.go.connections;

import android.content.Context;

import com.go.util.GoPhotoUtil;

public class SearchUserInGoPhoto extends GetFollowsedUser {

	public SearchUserInGoPhoto(Context context, String keyName, int num,
			int startIndex) {
		funId = 24;
		this.context = context;

		setGetPraise(false);

		params.put("sid", GoPhotoUtil.getSessionID(context));
		params.put("key", keyName);
		params.put("num", num + "");
		params.put("pn", startIndex + "");
	}

	@Override
	public Object getUserlist() {
		return super.getUserlist();
	}

}
