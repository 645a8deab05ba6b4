/*
 * Builds a function-22 request carrying the session id, a count of 1, and the given account type
 * and id; getStatus simply defers to PraisePost.
 */
package com.go.connections;

import android.content.Context;

import com.go.util.GoPhotoUtil;

public class AssociatedAccount extends PraisePost {
		
	public AssociatedAccount(Context context, int acty, String acid){
		funId = 22;
		this.context = context;
		params.put("sid", GoPhotoUtil.getSessionID(context));
		params.put("num", String.valueOf(1));
		params.put("acty", String.valueOf(acty));
		params.put("acid", acid);
	}
	
	@Override
	public Object getStatus(){
		return super.getStatus();
	}
}
