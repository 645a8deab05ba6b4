/*
 * Facebook request callback for a praise action that only marks the shared PraiseContent as done.
 * Apart from the base class call and a printed stack trace, the response and every exception are
 * ignored, so a finished request looks the same whether it succeeded or failed.
 */
package com.go.util;

import com.facebook.android.BaseRequestListener;
import com.go.photo.Util.PraiseContent;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class PraiseRequestListener extends BaseRequestListener {
	final UploadService service;
	final PraiseContent content;
	
	PraiseRequestListener(final UploadService service, final PraiseContent content) {
		this.service = service;
		this.content = content;
	}

	@Override
	public void onComplete(String response, Object state) {
		super.onComplete(response, state);
		content.setDone(true);
	}
	
	@Override
    public void onFileNotFoundException(FileNotFoundException e, Object state) {
		e.printStackTrace();
		content.setDone(true);
    }
	
	@Override
    public void onIOException(IOException e, Object state) {
		e.printStackTrace();
		content.setDone(true);
    }
	
	@Override
    public void onMalformedURLException(MalformedURLException e, Object state) {
		e.printStackTrace();
		content.setDone(true);
    }
}
