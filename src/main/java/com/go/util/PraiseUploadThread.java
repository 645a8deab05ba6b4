/*
 * Sends a praise or unpraise of one image to several targets in sequence, pairing the head of
 * appTypes with the head of userIds on each pass. Each pair goes into a PraiseContent inside a map
 * that PraiseTask runs on a private pool, and the thread waits up to 210 seconds before removing
 * both heads. Once the list is empty, the pool is shut down and broadcastImageUid announces the
 * uid.
 */
package com.go.util;

import com.go.photo.Util.PraiseContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class PraiseUploadThread extends Thread {
	final UploadService service;
	final ArrayList<Integer> appTypes;
	final String imgId;
	final String uid;
	final boolean praised;
	final ArrayList<String> userIds;
	
	
	PraiseUploadThread(final UploadService service, final ArrayList<Integer> appTypes, final String imgId, final String uid, final boolean praised, final ArrayList<String> userIds) {
		this.service = service;
		this.appTypes = appTypes;
		this.imgId = imgId;
		this.uid = uid;
		this.praised = praised;
		this.userIds = userIds;
	}
	
	@Override
	public void run() {
		// The pool runs 2 to 5 threads with a 10-slot queue that discards the oldest queued task
		// when full.
		final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(2, 5, 3, 
				TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(10), 
				new ThreadPoolExecutor.DiscardOldestPolicy());
		for (;appTypes.size() > 0;) {
			final PraiseContent praiseContent = new PraiseContent(imgId, uid, praised, userIds.get(0));
			HashMap<String, Object> myMap = new HashMap<String, Object>();
			myMap.put("app_type", appTypes.get(0));
			myMap.put("app_content", praiseContent);
			final PraiseTask currentTask = new PraiseTask(service, myMap);
			final FutureTask<Object> futureTask = new FutureTask<Object>(currentTask);
			threadPool.execute(futureTask);
			try {
				// Errors and timeouts are only printed, and the loop moves on to the next target.
				myMap = (HashMap<String, Object>) futureTask.get(210, TimeUnit.SECONDS);	
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			} catch (TimeoutException e) {
				e.printStackTrace();
			} catch (CancellationException e) {
				e.printStackTrace();
			}
			// userIds needs at least as many entries as appTypes, since both are read and trimmed
			// at index 0 in step.
			appTypes.remove(0);
			userIds.remove(0);
			threadPool.remove(futureTask);
		}
		threadPool.shutdown();
		service.broadcastImageUid(uid);
	}
}
