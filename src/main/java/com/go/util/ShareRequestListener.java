/*
 * Facebook request callback that writes the outcome of a share into a ShareContent: a status
 * parsed from the JSON response, a boolean result, and the done flag last. A non-empty status
 * means success; a null or empty status, or any of the three exceptions, gives false.
 */
package com.go.util;

import com.facebook.android.BaseRequestListener;
import com.go.facebook.FacebookJSonRender;
import com.go.photo.Util.ShareContent;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class ShareRequestListener extends BaseRequestListener {
	final UploadService service;
	final ShareContent shareContent;
	
	ShareRequestListener(final UploadService service, final ShareContent shareContent) {
		this.service = service;
		this.shareContent = shareContent;
	}
	
	@Override
	public void onComplete(final String response, Object state) {
		super.onComplete(response, state);
		final String status = FacebookJSonRender.renderJSonResponse(response);
		shareContent.setStatus(status);
		if (status != null && status.length() > 0) {
			shareContent.setResult(true);
		} else {
			shareContent.setResult(false);
		}
		// done is set last, so anyone checking it finds the status and result already stored.
		shareContent.setDone(true);
	}
	
	@Override
    public void onFileNotFoundException(FileNotFoundException e, Object state) {
		e.printStackTrace();
		// Exceptions clear the status and report failure, the same as an empty response.
		shareContent.setResult(false);
		shareContent.setStatus(null);
		shareContent.setDone(true);
    }
	
	@Override
    public void onIOException(IOException e, Object state) {
		e.printStackTrace();
		shareContent.setResult(false);
		shareContent.setStatus(null);
		shareContent.setDone(true);
    }
	
	@Override
    public void onMalformedURLException(MalformedURLException e, Object state) {
		e.printStackTrace();
		shareContent.setResult(false);
		shareContent.setStatus(null);
		shareContent.setDone(true);
    }
}
