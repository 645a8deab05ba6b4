/*
 * Holds an EditImage's drag coordinates and a bitmap. Both start coordinates begin at -1.
 */
package com.go.photo.Util;

import android.graphics.Bitmap;

class EditImageState {
	
	final EditImage editImage;
	
	EditImageState(EditImage _editImage){
		editImage = _editImage;
		startX = -1;
		startY = -1;
	}
	
	float startX;
	float startY;
	float y;
	float x;
	Bitmap bitmap;
}
