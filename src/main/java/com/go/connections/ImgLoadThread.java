/*
 * Background thread that loads one image by id through GetImgs, as the ICONPIC kind, using the
 * context held by the given LoginPost.
 */
package com.go.connections;

import com.go.util.GoPhotoUtil;

class ImgLoadThread extends Thread
{
	final LoginPost loginPost;
	final String imgId;
	ImgLoadThread(LoginPost loginPost,String imgId)
	{
		this.loginPost = loginPost;
		this.imgId = imgId;
	}
	@Override
	public void run()
	{
		new GetImgs(loginPost.context).getDrawable1(this.imgId,GoPhotoUtil.ICONPIC);
	}
	
}
