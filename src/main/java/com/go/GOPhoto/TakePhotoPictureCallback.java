/*
 * Turns the captured JPEG bytes into a downsampled bitmap, crops it through the activity's crop
 * helpers, saves it with the computed rotation and frees it. Each failure path (no data, out of
 * memory, or a null decode) reopens the camera, restarts the orientation listener and clears
 * capturing.
 */
package com.go.GOPhoto;

import android.graphics.BitmapFactory;
import android.hardware.Camera;

// 图片回调类，在拍摄完成之后被callback调用
class TakePhotoPictureCallback implements Camera.PictureCallback {
	final TakePhotoActivity activity;
	
	TakePhotoPictureCallback(TakePhotoActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void onPictureTaken(final byte[] data, Camera camera)
	{
		if (data == null)
		{
			activity.openCamera();
            activity.startOrientationListener();
            activity.capturing = false;
		}
		else
		{
			android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
			// The first decode reads only the size, so sampleSize can be chosen before any pixels
			// are decoded.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			options.inJustDecodeBounds = false;
			// The ratio to 640 is truncated: 2592 wide gives 4 and 1280 gives 2. Widths under 1280
			// give 0 or 1, which BitmapFactory treats as no downsampling.
			int sampleSize = (int)((float)options.outWidth / 640F);
			options.inPreferredConfig = android.graphics.Bitmap.Config.ARGB_8888;
			options.inSampleSize = sampleSize;
			try
			{
				activity.capturedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
			}
			catch (OutOfMemoryError e)
			{
				activity. openCamera();
				activity.startOrientationListener();
				activity.capturing = false;
				// Returns early, so no crop or save follows.
				return;
			}
			catch (Exception exception)
			{
				
			}
			
			if (activity.capturedBitmap == null)
			{
				activity. openCamera();
				activity.startOrientationListener();
				activity.capturing = false;
			}
			else
			{
	            if (activity.autoFocusEnabled)
	            {
	                float realRate;
	                if (activity.cameraId == TakePhotoActivity.FRONT_CAMERA_ID)
	                {
	                    // Scales the side panel width from preview pixels to bitmap pixels: a
	                    // panel of 100 in an 800 preview on a 2400-wide bitmap gives 300. The
	                    // front camera then subtracts zoomLevel; the back camera instead passes
	                    // one seventh of the height.
	                    realRate = (float) activity.sidePanelWidth / activity.previewWidth * activity.capturedBitmap.getWidth();
	                    activity.cropSquare((int)realRate - activity.zoomLevel, 0);
	                } else
	                {
	                    realRate = (float) activity.sidePanelWidth / activity.previewWidth * activity.capturedBitmap.getWidth();
	                    activity.cropSquare((int)realRate, activity.capturedBitmap.getHeight() / 7);
	                }
	            } else
	            if (activity.cameraId != TakePhotoActivity.FRONT_CAMERA_ID) 
	            {
	                // Without autofocus, only the back camera is cropped, by fixed fractions: a
	                // bitmap 2000 wide and 1600 high gives 100, 400 and 200. The front camera
	                // keeps the full frame.
	                float left = activity.capturedBitmap.getWidth() / 20F;
	                float right = activity.capturedBitmap.getWidth() / 5F;
	                activity.cropRect((int)left, (int)right, activity.capturedBitmap.getHeight() / 8);
	            }
	            activity.saveTmp(activity.computeRotation(activity.frameCount));
	            // The bitmap is recycled and nulled after saving, so its memory is released before
	            // the next capture.
	            activity. capturedBitmap.recycle();
	            activity.capturedBitmap = null;
	            activity.capturing = false;
			}
		}
	}

}
