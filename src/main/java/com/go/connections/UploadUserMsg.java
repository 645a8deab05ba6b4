/*
 * Builds a profile-update request carrying the session id, contact fields, description, birthday
 * and an avatar encoded by GoPhotoUtil.bitmapToString; getStatus only delegates to PraisePost.
 */
package com.go.connections;

import android.content.Context;
import android.graphics.Bitmap;

import com.go.util.GoPhotoUtil;

public class UploadUserMsg extends PraisePost {

	public UploadUserMsg(Context context, String username, String realname,
			String nickName, String homePage, String introduction,
			String phoneNumber, String sex, String birthday, Bitmap bitmap) {
		super();
		funId = 11;
		this.context = context;
		params.put("sid", GoPhotoUtil.getSessionID(context));
		params.put("num", String.valueOf(1));
		params.put("phone", phoneNumber);
		params.put("website", homePage);
		params.put("sex", sex);

		params.put("name", nickName);
		params.put("realname", username);
		params.put("familyname", realname);
		params.put("des", introduction);
		params.put("bdate", birthday);
		params.put("imgdata", GoPhotoUtil.bitmapToString(bitmap, 80));

	}

	@Override
	public Object getStatus() {

		return super.getStatus();
	}
}
