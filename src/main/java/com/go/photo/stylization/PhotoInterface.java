/*
 * Implemented by FishEyes and OilPaint; Filter returns the processed Bitmap.
 */
package com.go.photo.stylization;

import android.graphics.Bitmap;

public interface PhotoInterface {
	Bitmap Filter();
}
