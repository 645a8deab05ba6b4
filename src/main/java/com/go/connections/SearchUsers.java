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

		func.put("sid", GoPhotoUtil.getSessionID(context));
		func.put("acty", type + "");

		String strs = arrToString(users);

		func.put("acids", strs);
		func.put("num", num + "");
		func.put("pn", startIndex + "");
	}

	@Override
	public Object getUserlist() {
		return super.getUserlist();
	}

}
