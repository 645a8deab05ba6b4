/*
 * Posts one comment to several targets in sequence, taking the comment type and the text from the
 * heads of two parallel lists. Each pair is wrapped in a CommentContent, run as
 * UploadService$ThreadPoolTaskCom on a private pool, and awaited for up to 210 seconds. The result
 * is then sent through broadcastCommentResult before both heads are removed. After the loop, a
 * broadcast with type -1 and result 0 follows.
 */
package com.go.util;

import com.go.photo.Util.CommentContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class CommentUploadThread2 extends Thread {
	final UploadService service;
	final ArrayList<Integer> commentTypes;
	final String photoId;
	final String uid;
	final ArrayList<String> contents;
	final int accountType;

	CommentUploadThread2(final UploadService service, final ArrayList<Integer> commentTypes, final String photoId, final String uid, final ArrayList<String> contents, final int accountType) {
		this.service = service;
		this.commentTypes = commentTypes;
		this.photoId = photoId;
		this.uid = uid;
		this.contents = contents;
		this.accountType = accountType;
	}

	@Override
	public void run() {
		// The pool runs 2 to 4 threads with a 10-slot queue that discards the oldest waiting task
		// when full; each task is awaited here before the next is submitted.
		final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(2, 4, 3,
				TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(10),
				new ThreadPoolExecutor.DiscardOldestPolicy());
		HashMap<String, Object> myMap = new HashMap<String, Object>();
		// The caller's two lists are consumed in step and end empty, so contents needs at least as
		// many entries as commentTypes.
		for (;commentTypes.size() > 0;) {
			final int commentType = commentTypes.get(0);
			myMap.put("comment_content", new CommentContent(photoId, uid, contents.get(0), -1));
			myMap.put("comment_type", commentType);
			final FutureTask<Object> currentTask = new FutureTask<Object>(new UploadService$ThreadPoolTaskCom(service, myMap));
			threadPool.execute(currentTask);
			try {
				// On success the task's returned map replaces myMap; if get throws, the exception
				// is printed and the map built above is read instead.
				myMap = (HashMap<String, Object>) currentTask.get(210, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			} catch (TimeoutException e) {
				e.printStackTrace();
			} catch (CancellationException e) {
				e.printStackTrace();
			}
			final CommentContent currentCommentContent = (CommentContent) myMap.get("comment_content");
			service.broadcastCommentResult(commentType, photoId, currentCommentContent.getResult(), accountType);
			threadPool.remove(currentTask);
			commentTypes.remove(0);
			contents.remove(0);
		}
		threadPool.shutdown();
		// Type -1 with result 0 is sent once after every queued comment has been reported.
		service.broadcastCommentResult(-1, photoId, 0, accountType);
	}
}
