/*
 * Runs one share through UploadService$ThreadPoolTask on the service's shared pool and waits up to
 * 300 seconds. It then broadcasts the result, the share type and the status taken from the
 * ShareContent. The future is stored in service.pendingTask, where other service code can reach
 * the running share, and it is removed from the pool after the broadcast.
 */
package com.go.util;

import com.go.photo.Util.ShareContent;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class ShareTaskThread extends Thread {
	final UploadService service;
	final ShareContent shareContent;
	final int shareType;
	
	ShareTaskThread(final UploadService service, final ShareContent shareContent, final int shareType) {
		this.service = service;
		this.shareContent = shareContent;
		this.shareType = shareType;
	}
	
	@Override
	public void run() {
		HashMap<String, Object> myMap = new HashMap<String, Object>();
		myMap.put("share_content", shareContent);
		myMap.put("share_type", shareType);
		final UploadService$ThreadPoolTask task = new UploadService$ThreadPoolTask(service, myMap);
		try {
			service.pendingTask = new FutureTask<Object>(task);
			service.threadPool.execute(service.pendingTask);
			myMap = (HashMap<String, Object>) service.pendingTask.get(300, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (TimeoutException e) {
			e.printStackTrace();
			// On timeout the task is flagged canceled rather than interrupted, and the
			// ShareContent from the original map is broadcast as it stands.
			task.setCanceled(true);
		}
		ShareContent currentShareContent = (ShareContent) myMap.get("share_content");
		service.broadcastShareResult(currentShareContent.getResult(), shareType, currentShareContent.getStatus());
		service.threadPool.remove(service.pendingTask);
	}
}
