/*
 * Runs GetImgs.getInfos for FocusActivity's photoIds, starting at 0, on a background thread with
 * the application context.
 */
package com.go.GOPhoto;

import com.go.connections.GetImgs;

class InfoLoaderThread extends Thread {
    final FocusActivity activity;

    InfoLoaderThread(FocusActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {		
		// GetImgs is given the activity's own picAdapter.
		GetImgs imgs = new GetImgs(activity.getApplicationContext(), activity.picAdapter);	
		imgs.getInfos(activity.photoIds, 0);		
	}
}
