/*
 * Fetches image data for HotActivity's imageNames into its imageAdapter on a separate thread,
 * passing 2 to getInfos.
 */
package com.go.GOPhoto;

import com.go.connections.GetImgs;

class HotImagesLoadThread extends Thread {
    final HotActivityHandler hotHandler;

    HotImagesLoadThread(HotActivityHandler hotHandler) {
        this.hotHandler = hotHandler;
    }

    public void run() {
        (new GetImgs(hotHandler.hotActivity.getApplicationContext(), hotHandler.hotActivity.imageAdapter)).getInfos(hotHandler.hotActivity.imageNames, 2);
    }
}
