package com.go.GOPhoto;

import com.go.connections.GetImgs;

class SinglePicInfoThread extends Thread {
	final SinglePicHandler singlePicHolder;

	SinglePicInfoThread(SinglePicHandler singlePicHolder) {
		this.singlePicHolder = singlePicHolder;
	}

	public void run() {
		// Fetches info for the activity's imageIds off the UI thread, using its adapter.
		GetImgs imgs = new GetImgs(
				singlePicHolder.activity.getApplicationContext(),
				singlePicHolder.activity.picAdapter);
		imgs.getInfos(singlePicHolder.activity.imageIds, 0);
	}
}
