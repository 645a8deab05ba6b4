/*
 * Requests a page of the most praised pictures and reuses the parsing in GetNearbyPictures;
 * because funId is 14, getPhotoInfoList neither adds model=1 nor skips the extra byte.
 */
package com.go.connections;

import android.content.Context;

import com.go.util.GoPhotoUtil;

import java.util.ArrayList;

/**
 * @see GetNearbyPictures
 */
public class GetMorePraisedPictures extends GetNearbyPictures {

	/**
	 * 更多赞最多的图片
	 * @param MyContext
	 * @param pn 第几页
	 * @param imgNnm 每页图片数
	 */
	public GetMorePraisedPictures(Context MyContext, int msgID, int pn,
			int imgNnm) {
		super();
		
		this.funId = 14;
		this.context = MyContext;
		
		params.put("sid", GoPhotoUtil.getSessionID(context));
		params.put("msgid", String.valueOf(msgID));
		params.put("pn", String.valueOf(pn));
		params.put("imgnum", String.valueOf(imgNnm));
	
	}

	/**
	 * Only delegates, so it behaves exactly like the parent method.
	 */
	@Override
	public ArrayList getPhotoInfoList() {
		return super.getPhotoInfoList();
	}
	
}
