/*
 * Looks up users by a list of account ids of one account type with funId 25; arrToString joins the
 * ids into acids, and GetFollowsedUser's getUserlist parses the reply without praise data.
 */
package com.go.connections;

import android.content.Context;

import com.go.util.GoPhotoUtil;

import java.util.ArrayList;

public class SearchUsers extends GetFollowsedUser {

	public SearchUsers(Context context, int type, ArrayList<String> users,
			int num, int startIndex) {
		funId = 25;
		this.context = context;

		setGetPraise(false);

		params.put("sid", GoPhotoUtil.getSessionID(context));
		params.put("acty", type + "");

		String strs = arrToString(users);

		params.put("acids", strs);
		params.put("num", num + "");
		params.put("pn", startIndex + "");
	}

	@Override
	public Object getUserlist() {
		return super.getUserlist();
	}

}
