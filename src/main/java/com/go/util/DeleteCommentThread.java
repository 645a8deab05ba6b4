/*
 * Deletes one comment by id on a worker thread and broadcasts the server's status on the
 * delete-comment action. The numeric id is passed to DeleteComment as a String, and a Looper is
 * prepared first for the network code that runs on this thread.
 */
package com.go.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.go.connections.DeleteComment;

import java.io.Serializable;

class DeleteCommentThread extends Thread {
	final UploadService service;
	final int cmtId;

	DeleteCommentThread(final UploadService service, final int cmtId) {
		this.service = service;
		this.cmtId = cmtId;
	}

	@Override
	public void run() {
		Looper.prepare();
		final DeleteComment deleteComment = new DeleteComment(service.getApplicationContext(), String.valueOf(cmtId));
		// The status is cast to Serializable so it fits putSerializable; the receiver must cast it
		// back.
		final Serializable deleteStatus = (Serializable) deleteComment.getStatus();
		final Intent bIntent = new Intent("android.intent.action.gophoto.upload.delete.comment");
		final Bundle sendBundle = new Bundle();
		sendBundle.putSerializable("delete_comment_status", deleteStatus);
		bIntent.putExtras(sendBundle);
		service.sendBroadcast(bIntent);
	}
}
