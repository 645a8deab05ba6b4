/*
 * Wraps a call to the gallery's refresh() in a Runnable so that it can run later.
 */
package com.go.photo.Util;

class MyGalleryRefreshRunnable implements Runnable {
    
	final MyGallery gallery;
	
	MyGalleryRefreshRunnable(MyGallery g){
		gallery = g;
	}
	
	public void run() {
      gallery.refresh();
	}
  }
