/*
 * Facebook request callback that records the outcome of posting a comment into a shared
 * CommentContent. Every path writes a status id and a result code and then sets the done flag
 * last, so a reader that checks the flag finds the id and result already stored.
 */
package com.go.util;

import com.facebook.android.BaseRequestListener;
import com.go.facebook.FacebookJSonRender;
import com.go.photo.Util.CommentContent;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class CommentRequestListener extends BaseRequestListener {
	final UploadService service;
	final CommentContent commentContent;
	
	CommentRequestListener(final UploadService service, final CommentContent commentContent) {
		this.service = service;
		this.commentContent = commentContent;
	}
	
	@Override
	public void onComplete(final String response, Object state) {
		super.onComplete(response, state);
		final String statusId = FacebookJSonRender.renderJSonResponse(response);
		commentContent.setStatusId(statusId);
		// A non-empty id parsed from the JSON response counts as success with result 1; a null or
		// empty id gives -1.
		if (statusId != null && statusId.length() > 0) {
			commentContent.setResult(1);
		} else {
			commentContent.setResult(-1);
		}
		commentContent.setDone(true);
	}
	
	@Override
    public void onFileNotFoundException(FileNotFoundException e, Object state) {
		// Each exception path clears the status id and reports -1, the same outcome as an empty
		// response.
		e.printStackTrace();
		commentContent.setStatusId(null);
		commentContent.setResult(-1);
		commentContent.setDone(true);
    }
	
	@Override
    public void onIOException(IOException e, Object state) {
		e.printStackTrace();
		commentContent.setStatusId(null);
		commentContent.setResult(-1);
		commentContent.setDone(true);
    }
	
	@Override
    public void onMalformedURLException(MalformedURLException e, Object state) {
		e.printStackTrace();
		commentContent.setStatusId(null);
		commentContent.setResult(-1);
		commentContent.setDone(true);
    }
}
