/*
 * Clears the gallery's resetPending flag and then performs the reset, in that order.
 */
package com.go.photo.Util;

class MyGalleryResetRunnable implements Runnable {
  
	final MyGallery gallery;
	
	MyGalleryResetRunnable(MyGallery g){
		gallery = g;
	}
	
	public void run() {
      gallery.resetPending = false;
      gallery.performReset();
	}

}
