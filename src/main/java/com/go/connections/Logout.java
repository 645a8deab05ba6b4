/*
 * Sends a logout request with funId 20 and the stored session id, and reuses PraisePost's reply
 * parsing, which gives a Boolean here because whichClass stays null.
 */
package com.go.connections;

import android.content.Context;

import com.go.util.GoPhotoUtil;

public class Logout extends PraisePost {

	public Logout() {

	}

	public Logout(Context context) {
		funId = 20;
		this.context = context;

		params.put("sid", GoPhotoUtil.getSessionID(context));
	}

	@Override
	public Object getStatus() {
		return super.getStatus();
	}
}
