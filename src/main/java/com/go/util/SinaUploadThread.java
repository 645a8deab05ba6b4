/*
 * Posts a status text with an image on a worker thread through SinaHelper. The helper is loaded
 * with the session key, and the bitmap that GetImgs returns for imagePath is passed to
 * uploadStatus; nothing is broadcast back.
 */
package com.go.util;

import android.content.Context;
import android.os.Looper;

import com.go.connections.GetImgs;
import com.go.sina.SinaHelper;

class SinaUploadThread extends Thread {

	final UploadService service;
	final Context context;
	final String sessionKey;
	final String statusText;
	final String imagePath;

	SinaUploadThread(final UploadService service, Context context, String sessionKey, String statusText, String imagePath) {
		this.service = service;
		this.context = context;
		this.sessionKey = sessionKey;
		this.statusText = statusText;
		this.imagePath = imagePath;
	}

	@Override
	public void run() {
		// Prepares a Looper for this worker thread before the helper and image code run on it.
		Looper.prepare();
		final GetImgs getImgs = new GetImgs(context);
		final SinaHelper sinaHelper = new SinaHelper(context);
		sinaHelper.loadInstance(sessionKey);
		sinaHelper.uploadStatus(statusText, getImgs.getBitmap(imagePath));
	}
}
