/*
 * Keeps the owning TakePhotoActivity plus two int counters that start at zero.
 */
package com.go.GOPhoto;

class TakePhotoHelper{
	
	final TakePhotoActivity activity;
	int total, count;
	
	TakePhotoHelper(TakePhotoActivity activity){
		this.activity = activity;
	}
	
}
